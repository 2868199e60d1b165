/*
 * A one-shot layout listener. On the first layout change it unregisters itself and, on Android Q
 * and later, sets an empty gesture exclusion list on the stored view, which need not be the view
 * that fired.
 */
package app.game;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViewLayoutListener implements View.OnLayoutChangeListener {
	public final View view;

	public ViewLayoutListener(View view) {
		this.view = view;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		Intrinsics.checkNotNullParameter(v, "view");
		// Removed first, so later layouts do not repeat the call.
		v.removeOnLayoutChangeListener(this);
		ArrayList<Rect> rects = new ArrayList<>();
		// An empty list clears any exclusion rectangles; on older releases nothing is done.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			ViewCompat.setSystemGestureExclusionRects(view, rects);
	}
}
