/*
 * Excludes the lower half of the window from system gestures on the given view, once, on the first
 * layout change it sees. The bounds come from WindowMetricsCalculator for the activity.
 */
package app.game

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.window.layout.WindowMetricsCalculator
import com.galvaria.master.myapplication.MainActivity

class WindowBoundsLayoutListener(
    private val activity: MainActivity,
    private val view: View
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first makes the listener run only once.
        v.removeOnLayoutChangeListener(this)
        // The top edge is height minus height / 2, so a height of 1001 gives a rect from 501 to
        // 1001.
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        // Exclude the lower half of the window from system gestures
        ViewCompat.setSystemGestureExclusionRects(
            view,
            arrayListOf(Rect(
                0,
                bounds.height() - bounds.height() / 2,
                bounds.width(),
                bounds.height()
            ))
        )
    }
}
