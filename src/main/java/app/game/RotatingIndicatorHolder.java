package app.game;

import android.animation.ObjectAnimator;
import android.widget.ImageView;
import android.widget.TextView;

public final class RotatingIndicatorHolder {
	public final TextView labelView;
	public final ImageView arrowIcon;
	public final TextView valueView;
	public final ImageView spinnerIcon;
	public final TextView[] dots;
	public final ObjectAnimator spinAnimator;

	public RotatingIndicatorHolder(TextView textView, ImageView imageView, TextView textView2, ImageView imageView2, TextView[] textViewArr) {
		this.labelView = textView;
		this.arrowIcon = imageView;
		this.valueView = textView2;
		this.spinnerIcon = imageView2;
		this.dots = textViewArr;
		// Turns spinnerIcon from 180 to 0 degrees over 2000 ms and repeats forever (-1 is
		// INFINITE). It is built here but not started.
		ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView2, "rotation", 180.0f, 0.0f);
		ofFloat.setRepeatCount(-1);
		ofFloat.setDuration(2000L);
		this.spinAnimator = ofFloat;
	}
}
