/*
 * Builds two 250 ms animators for an image button. Lifting scales the button from 1.0 to 1.2 on
 * both axes while moving it 16 pixels up, and putting reverses both changes. The lift decelerates
 * and the put accelerates. The property holders are static and shared by every instance. Nothing
 * here starts the animators, so callers do that.
 */
package app.game;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class LiftAnimators {
    /**
     * Each put holder starts where its lift holder ends (-16 and 1.2), so a put after a completed
     * lift begins without a jump.
     */
    public static final PropertyValuesHolder liftTranslationY = PropertyValuesHolder.ofFloat("translationY", new float[]{0.0f, -16.0f});
    public static final PropertyValuesHolder putTranslationY = PropertyValuesHolder.ofFloat("translationY", new float[]{-16.0f, 0.0f});
    public static final PropertyValuesHolder scaleXDown = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.2f, 1.0f});
    public static final PropertyValuesHolder scaleXUp = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 1.2f});
    public static final PropertyValuesHolder scaleYDown = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.2f, 1.0f});
    public static final PropertyValuesHolder scaleYUp = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 1.2f});
    public final ImageButton button;
    public final ObjectAnimator liftAnimator;
    public final ObjectAnimator putAnimator;

    public LiftAnimators(ImageButton imageButton) {
        this.button = imageButton;
        ObjectAnimator lift = ObjectAnimator.ofPropertyValuesHolder(imageButton, scaleXUp, scaleYUp, liftTranslationY);
        Intrinsics.checkNotNullExpressionValue(lift, "ofPropertyValuesHolder(v…ScaleY, liftTranslationY)");
        // The duration is in milliseconds, and both animators use the same value, so lifting and
        // putting take equal time.
        lift.setDuration(250);
        lift.setInterpolator(new DecelerateInterpolator());
        this.liftAnimator = lift;
        ObjectAnimator put = ObjectAnimator.ofPropertyValuesHolder(imageButton, scaleXDown, scaleYDown, putTranslationY);
        Intrinsics.checkNotNullExpressionValue(put, "ofPropertyValuesHolder(v…tScaleY, putTranslationY)");
        put.setDuration(250);
        put.setInterpolator(new AccelerateInterpolator());
        this.putAnimator = put;
    }
}
