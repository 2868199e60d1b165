/*
 * Toolbar navigation handler for LicensePreferenceFragment: any tap pops the parent fragment
 * manager's back stack to the previous entry, whichever view was tapped.
 */
package app.game;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final LicensePreferenceFragment fragment;

    public NavigationClickListener(LicensePreferenceFragment licensePreferenceFragment) {
        this.fragment = licensePreferenceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LicensePreferenceFragment licensePreferenceFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(licensePreferenceFragment, "this$0");
        licensePreferenceFragment.getParentFragmentManager().popBackStack();
    }
}
