/*
 * On click, disables the tapped view so it cannot fire again, then dismisses the owning game end
 * fragment.
 */
package app.game;

import android.view.View;

public final class TapClickListener implements View.OnClickListener {
    public final GameEndFragment owner;

    public TapClickListener(GameEndFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        view.setClickable(false);
        owner.dismiss();
    }
}
