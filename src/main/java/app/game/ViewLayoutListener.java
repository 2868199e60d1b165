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
	public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
		Intrinsics.checkNotNullParameter(v, "view");
		// Removes itself on the first call, so the work runs once per registration.
		v.removeOnLayoutChangeListener(this);
		View view1 = this.view;
		ArrayList<Rect> rects = new ArrayList<>();
		// Below API 29 nothing happens, and the list passed is always empty.
		if (Build.VERSION.SDK_INT >= 29)
			ViewCompat.setSystemGestureExclusionRects(view1, rects);
	}
}
