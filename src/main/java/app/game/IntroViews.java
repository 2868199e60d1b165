/*
 * Holds the intro screen's seek bar, button and pager, found by id in the inflated view, together
 * with the page callback that IntroFragment registers on the pager. Each lookup is checked for
 * null, so a layout missing one of the three ids throws here at construction rather than later on
 * first use.
 */
package app.game;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.viewpager2.widget.ViewPager2;

import com.galvaria.master.myapplication.R;

import kotlin.jvm.internal.Intrinsics;

public final class IntroViews {
    public final ViewPager2.OnPageChangeCallback pageChangeCallback;
    public final ViewPager2 pager;
    public final SeekBar pageSeekBar;
    public final Button okButton;

    public IntroViews(View view, ViewPager2.OnPageChangeCallback pageChangeCallback) {
        Intrinsics.checkNotNullParameter(view, "view");
        View seekBarView = view.findViewById(R.id.pageSeekBar);
        Intrinsics.checkNotNullExpressionValue(seekBarView, "view.findViewById(R.id.pageSeekBar)");
        this.pageSeekBar = (SeekBar) seekBarView;
        View okButtonView = view.findViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(okButtonView, "view.findViewById(R.id.okButton)");
        this.okButton = (Button) okButtonView;
        View pagerView = view.findViewById(R.id.introViewPager);
        Intrinsics.checkNotNullExpressionValue(pagerView, "view.findViewById(R.id.introViewPager)");
        this.pager = (ViewPager2) pagerView;
        // Keeping the callback here lets onDestroyView unregister the same instance that was
        // registered.
        this.pageChangeCallback = pageChangeCallback;
    }
}
