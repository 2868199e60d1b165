/*
 * Installs an outline provider that works out a rounded rectangle from the view's current size
 * each time an outline is requested, then turns clipping on, so the corners stay correct after the
 * view is resized.
 */
package app.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view (the end screen's picture) to its bounds with rounded corners.
 */
public final class ViewOutlineHelper {
    public static void applyOutline(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The radius is 16 dp converted to pixels; for example, at density 2 it is 32 px.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), 16 * v.getResources().getDisplayMetrics().density);
            }
        });
        view.setClipToOutline(true);
    }
}
