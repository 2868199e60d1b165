/*
 * Click handler bound to an IntroFragment that pops the parent fragment manager's back stack on
 * any tap, whichever view was tapped.
 */
package app.game;

import android.view.View;

public final class ConfirmDismissListener implements View.OnClickListener {
    public final IntroFragment fragment;

    public ConfirmDismissListener(IntroFragment introFragment) {
        this.fragment = introFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IntroFragment introFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(introFragment, "this$0");
        introFragment.getParentFragmentManager().popBackStack();
    }
}
