/*
 * Renders the launcher activity once so it can be inspected off a device. It marks the player as
 * returning, builds MainActivity by name and lays the window out at 1080 by 1920. It then draws
 * the window into a bitmap saved as target/screen.png and prints the path and every visible
 * non-empty text.
 */
package com.galvaria.master.myapplication;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): boots MainApplication, launches the launcher activity, writes a PNG
 * of the screen and prints the texts it shows. No surefire pattern matches this name, so it runs
 * only when asked for with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Class<? extends Activity> main;
        try {
            // Looking the class up by name turns its absence into a plain assertion message
            // instead of a compile error.
            main = Class.forName("com.galvaria.master.myapplication.MainActivity").asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The launcher activity com.galvaria.master.myapplication.MainActivity is missing");
        }
        // starts as a returning player, so the board shows rather than the first launch's intro
        app.game.GamePreferences settings = ((MainApplication) org.robolectric.RuntimeEnvironment.getApplication()).getService();
        // commit writes at once, before the activity reads the first-launch flag.
        settings.preferences.edit().putBoolean(settings.firstTimeUseKey, false).commit();
        Activity activity = Robolectric.buildActivity(main).setup().get();
        // Runs what the launch posted to the main looper before the window is measured and drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; it is made absolute for the printed line.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so neither its text nor its
        // children's is printed; the walk goes depth-first in child order.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("Text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
