/*
 * One click listener with two behaviours chosen by kind: calling confirm(false) on a dialog
 * fragment, or showing a short snackbar on the root of the given view.
 */
package app.game;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.galvaria.master.myapplication.R;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        // kind also fixes target's type: 0 needs a WarnedMoveDialogFragment, and any other value needs
        // a View. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                {
                    final WarnedMoveDialogFragment owner = (WarnedMoveDialogFragment) target;
                    // The argument is fixed at false, so this path cannot ask confirm for true.
                    owner.confirm(false);
                    return;
                }
            default:
                {
                    final View view = (View) target;
                    // Every non-zero kind shows this same message resource for a short duration.
                    final Snackbar snackbar = Snackbar.make(view.getRootView(), R.string.in_flip_selection, Snackbar.LENGTH_SHORT);
                    // A bare Snackbar.Callback overrides nothing, so it adds no behaviour on show
                    // or dismiss.
                    snackbar.addCallback(new Snackbar.Callback());
                    snackbar.show();
                    return;
                }
        }
    }

    public ClickDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
