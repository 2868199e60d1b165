/*
 * One click listener class serves two fragments: the action code picks which fragment method runs,
 * and host must be of the matching fragment type.
 */
package app.game;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment host;

    public ButtonClickListener(int action, Fragment host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Code 0 confirms a warned move; the cast throws ClassCastException if host is
                // some other fragment type.
                WarnedMoveDialogFragment warnedMoveDialogFragment = (WarnedMoveDialogFragment) this.host;
                Intrinsics.checkNotNullParameter(warnedMoveDialogFragment, "this$0");
                warnedMoveDialogFragment.confirm(true);
                break;
            default:
                // Every code other than 0, such as 1, lands here and needs a FlipChoiceFragment
                // host.
                FlipChoiceFragment flipChoiceFragment = (FlipChoiceFragment) this.host;
                Intrinsics.checkNotNullParameter(flipChoiceFragment, "this$0");
                flipChoiceFragment.handleBackPressed(true);
                break;
        }
    }
}
