package app.game;

import android.view.MenuItem;

import com.galvaria.master.myapplication.MainActivity;

/**
 * Copies the posted flag straight onto the menu item's visibility. No other state is consulted.
 */
public final class RevealScoreMenuObserver implements androidx.lifecycle.w_2 {
    public final MenuItem menuItem;

    public RevealScoreMenuObserver(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void d(Object obj) {
        MenuItem menuItem = this.menuItem;
        Boolean bool = (Boolean) obj;
        int[] buttonIds = MainActivity.gridButtonIds;
        x8.j_2.d("isRevealScoreItemVisible", bool);
        menuItem.setVisible(bool.booleanValue());
    }
}
