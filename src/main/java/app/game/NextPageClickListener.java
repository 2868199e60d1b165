/*
 * A click handler that moves the intro pager to the page after the position captured at creation.
 * IntroFragment installs a fresh one on each page selection.
 */
package app.game;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class NextPageClickListener implements View.OnClickListener {
    public final IntroViews views;
    public final int position;

    public NextPageClickListener(IntroViews introViews, int position) {
        this.views = introViews;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IntroViews introViews = this.views;
        Intrinsics.checkNotNullParameter(introViews, "$this_apply");
        introViews.pager.setCurrentItem(position + 1);
    }
}
