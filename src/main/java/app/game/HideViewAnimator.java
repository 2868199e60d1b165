/*
 * Sets the passed view GONE and animates it downward by the height of the view captured at
 * construction, over the given duration with acceleration.
 */
package app.game;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

public final class HideViewAnimator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final View view;
    public final long duration;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View view = (View) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        view.setVisibility(View.GONE);
        // The offset uses the captured view's current height, so it is 0 if that view has not been
        // laid out.
        view.animate().translationY(this.view.getHeight()).setDuration(duration).setInterpolator(new AccelerateInterpolator()).alpha(1.0f);
        return view;
    }

public HideViewAnimator(View view, long duration) {
        super(1);
        this.view = view;
        this.duration = duration;}
}
