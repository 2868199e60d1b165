package app.game;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * The view becomes GONE immediately, then slides down by the stored view's height with
 * acceleration.
 */
public final class HideViewAnimator extends x8.k_2 implements w8.l_2 {
    public final View view;
    public final long duration;

    @Override // w8.l_2
    public final Object j(Object obj) {
        View view = (View) obj;
        x8.j_2.e("v", view);
        view.setVisibility(8);
        view.animate().translationY(this.view.getHeight()).setDuration(duration).setInterpolator(new AccelerateInterpolator()).alpha(1.0f);
        return view;
    }

public HideViewAnimator(View view, long j) {
        super(1);
        this.view = view;
        this.duration = j;}
}
