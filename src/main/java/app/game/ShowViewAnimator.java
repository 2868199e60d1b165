package app.game;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ShowViewAnimator extends x8.k_2 implements w8.l_2 {
    public final long duration;

    @Override
    public final Object j(Object obj) {
        View view = (View) obj;
        x8.j_2.e("v", view);
        view.setVisibility(0);
        view.animate().translationY(0.0f).setDuration(duration).setInterpolator(new DecelerateInterpolator()).alpha(1.0f);
        return view;
    }

public ShowViewAnimator(long j) {
        super(1);
        this.duration = j;}
}
