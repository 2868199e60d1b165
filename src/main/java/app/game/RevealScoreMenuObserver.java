/*
 * Mirrors a Boolean LiveData onto a menu item's visibility; a null value throws from the not-null
 * check before the item is touched.
 */
package app.game;

import android.view.MenuItem;

public final class RevealScoreMenuObserver implements androidx.lifecycle.Observer {
    public final MenuItem menuItem;

    public RevealScoreMenuObserver(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onChanged(Object obj) {
        MenuItem menuItem = this.menuItem;
        Boolean isRevealScoreItemVisible = (Boolean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isRevealScoreItemVisible, "isRevealScoreItemVisible");
        menuItem.setVisible(isRevealScoreItemVisible.booleanValue());
    }
}
