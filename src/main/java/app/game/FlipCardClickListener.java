/*
 * Toggles a FlipChoiceFragment's dropped state on each tap and animates to match. When the new
 * state is dropped, the choice buttons and flip background go through HideViewAnimator; otherwise
 * they go through ShowViewAnimator. The back view's color and the tapped view's rotation then
 * follow the new state. flipChoices must be initialized before any tap, or an
 * uninitialized-property exception is thrown.
 */
package app.game;

import android.view.View;

import com.galvaria.master.myapplication.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class FlipCardClickListener implements View.OnClickListener {
    public final View backView;
    public final long duration;
    public final FlipChoiceFragment fragment;
    public final View flipBackground;

    public FlipCardClickListener(FlipChoiceFragment flipChoiceFragment, View flipBackground, View backView, long duration) {
        this.fragment = flipChoiceFragment;
        this.flipBackground = flipBackground;
        this.backView = backView;
        this.duration = duration;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FlipChoiceFragment flipChoiceFragment = this.fragment;
        View flipBackground = this.flipBackground;
        View backView = this.backView;
        long duration = this.duration;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flipChoiceFragment, "this$0");
        kotlin.jvm.functions.Function1 animator;
        // toggles the flip state and branches on the new value
        if (flipChoiceFragment.dropped ^= true) {
            animator = new HideViewAnimator(flipBackground, duration);
        } else {
            animator = new ShowViewAnimator(duration);
        }
        ArrayList flipChoices = flipChoiceFragment.flipChoices;
        if (flipChoices != null) {
            Iterator buttonIt = flipChoices.iterator();
            // Walks visibleChoices and the button list in step and stops at the shorter one, so 3
            // visible choices and 5 buttons animate only the first 3 buttons; each number is only
            // counted, not used.
            for (Number number : flipChoiceFragment.visibleChoices) {
                number.intValue();
                if (!buttonIt.hasNext()) {
                    break;
                }
                animator.invoke(buttonIt.next());
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(flipBackground, "flipBackground");
            animator.invoke(flipBackground);
            backView.setBackgroundResource(flipChoiceFragment.dropped ? R.color.design_default_color_background : R.color.transparentBlack);
            // Rotates the tapped view to 180 degrees when dropped and back to 0 otherwise, over
            // the same duration as the other animations.
            view.animate().setDuration(duration).rotation(flipChoiceFragment.dropped ? 180.0f : 0.0f);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("flipChoices");
        throw null;
    }
}
