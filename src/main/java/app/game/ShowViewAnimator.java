/*
 * Makes the passed view visible and slides it back to translationY 0 with a decelerating animation
 * of the given duration, reversing the downward offset HideViewAnimator applies.
 */
package app.game;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ShowViewAnimator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final long duration;

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0.0f).setDuration(duration).setInterpolator(new DecelerateInterpolator()).alpha(1.0f);
        return view;
    }

public ShowViewAnimator(long duration) {
        super(1);
        this.duration = duration;}
}
