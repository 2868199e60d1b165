/*
 * Click listener whose onClick ignores the tap and does nothing.
 */
package app.game;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
