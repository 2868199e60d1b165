#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs, links all resources with Debian's aapt,
compiles the R classes and writes Robolectric's test config.

Usage: resources.py <target dir> <android-all jar>
Debian's aapt (API 29 framework) cannot read some newer library resources, so the AARs' res/
is rewritten for it once, and the public framework resources of API 30+ that the libraries
use are given as a second "android" package (target/framework-extras.apk), made from the
ids in android-all's android.R.
"""
import glob, os, re, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
target, android_all = sys.argv[1], sys.argv[2]
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def run(*cmd, **kw):
    subprocess.run(cmd, check=True, **kw)


def unpack(folder, classes):
    os.makedirs(classes, exist_ok=True)
    out = []
    for aar in sorted(glob.glob(os.path.join(target, folder, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(target, 'aar', name)
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            rewrite_res(os.path.join(dest, 'res'))
        for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.startswith('META-INF/') or member.endswith('.kotlin_module'):
                            z.extract(member, classes)
        out.append(dest)
    return out


def rewrite_res(res):
    """Makes a library's res/ readable by aapt 1."""
    if not os.path.isdir(res):
        return
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    macro_re = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
    for f in files:
        text = open(f, encoding='utf-8').read()
        for m in macro_re.finditer(text):
            macros[m.group(1)] = m.group(2).strip()
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = macro_re.sub('', text)
        for _ in range(5):
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            new = re.sub(r'<id name=', '<item type="id" name=', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            new = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                         r'<item type="dimen" name="\1">\2</item>', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def framework_extras():
    """The public framework resources of android-all that API 29's framework-res lacks."""
    apk = os.path.join(target, 'framework-extras.apk')
    if os.path.isfile(apk):
        return apk
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+):', dump))
    values = {'attr': '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
              'color': '<color name="%s">#ff000000</color>', 'string': '<string name="%s">%s</string>',
              'id': '<item type="id" name="%s"/>', 'dimen': '<dimen name="%s">0dp</dimen>',
              'drawable': '<drawable name="%s">#00000000</drawable>', 'integer': '<integer name="%s">0</integer>',
              'bool': '<bool name="%s">false</bool>'}
    res = os.path.join(target, 'framework-extras', 'res', 'values')
    os.makedirs(res, exist_ok=True)
    defs, public = [], []
    for kind, form in values.items():
        out = subprocess.run(['javap', '-constants', '-classpath', android_all, 'android.R$' + kind],
                             capture_output=True, text=True).stdout
        for name, value in re.findall(r'public static final int (\w+) = (-?\d+);', out):
            if kind + '/' + name in known:
                continue
            defs.append(form % ((name, name) if kind == 'string' else name))
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(value) & 0xffffffff))
    with open(os.path.join(res, 'values.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(defs) + '\n</resources>\n')
    with open(os.path.join(res, 'public.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(public) + '\n</resources>\n')
    manifest = os.path.join(target, 'framework-extras', 'AndroidManifest.xml')
    with open(manifest, 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run('aapt', 'package', '-f', '-x', '-M', manifest, '-S', os.path.dirname(res), '-F', apk)
    return apk


def main():
    classes = os.path.join(target, 'classes')
    aars = unpack('aar-files', classes)
    unpack('test-aar-files', os.path.join(target, 'test-aar-classes'))
    extras = framework_extras()
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-S', os.path.join(base, 'src', 'main', 'res')]
    packages = []
    for aar in aars:
        if os.path.isdir(os.path.join(aar, 'res')) and os.listdir(os.path.join(aar, 'res')):
            cmd += ['-S', os.path.join(aar, 'res')]
            m = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read())
            packages.append(m.group(1))
    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    cmd += ['-I', FRAMEWORK, '-I', extras, '-J', gen, '--extra-packages', ':'.join(packages), '-F', apk]
    run(*cmd)
    run('javac', '-nowarn', '-d', classes, *glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True))
    config = os.path.join(target, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, 'com.galvaria.master.myapplication'))


main()
