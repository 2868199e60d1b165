/*
 * Sends every click to owner.submitGame(true) and ignores the clicked view.
 */
package app.game;

import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {

    public final ContinueGameFragment owner;


    public PositiveClickListener(final ContinueGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        owner.submitGame(true);
    }
}
