/*
 * Closes the owning alert dialog fragment on click by popping the top entry of its parent's back
 * stack.
 */
package app.game;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final AlertDialogFragment owner;

    @Override
    public final void onClick(View view) {
        owner.getParentFragmentManager().popBackStack();
    }

    public ClickListener(AlertDialogFragment owner) {
        this.owner = owner;
    }
}
