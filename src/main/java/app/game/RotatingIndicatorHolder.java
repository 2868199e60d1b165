/*
 * Holds the views of one indicator, including a row of dot labels, and a spinner animation built
 * once in the constructor.
 */
package app.game;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.TextView;

public final class RotatingIndicatorHolder {
	public final TextView labelView;
	public final ImageView arrowIcon;
	public final TextView valueView;
	public final ImageView spinnerIcon;
	public final TextView[] dots;
	public final ObjectAnimator spinAnimator;

	public RotatingIndicatorHolder(TextView labelView, ImageView arrowIcon, TextView valueView, ImageView spinnerIcon, TextView[] dots) {
		this.labelView = labelView;
		this.arrowIcon = arrowIcon;
		this.valueView = valueView;
		this.spinnerIcon = spinnerIcon;
		this.dots = dots;
		// Turns spinnerIcon from 180 to 0 degrees every 2000 ms and repeats without end; the
		// animator is only created here, not started.
		ObjectAnimator spinAnimator = ObjectAnimator.ofFloat(spinnerIcon, "rotation", 180.0f, 0.0f);
		spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
		spinAnimator.setDuration(2000L);
		this.spinAnimator = spinAnimator;
	}
}
