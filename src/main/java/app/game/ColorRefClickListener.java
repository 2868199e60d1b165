package app.game;

import android.view.View;

/**
 * Does nothing on tap.
 */
public final class ColorRefClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
