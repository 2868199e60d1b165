package app.game;

import android.view.Menu;
import android.view.MenuItem;

import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

/**
 * Shows the resign and offer-draw menu items together, only when it is the human's turn. A null
 * input throws when it is unboxed.
 */
public final class MenuVisibilityObserver2 implements androidx.lifecycle.w_2 {
    public final Menu menu;

    public MenuVisibilityObserver2(Menu menu) {
        this.menu = menu;
    }

    @Override // androidx.lifecycle.w_2
    public final void d(Object obj) {
        Menu menu = this.menu;
        Boolean bool = (Boolean) obj;
        int[] gridButtonIds = MainActivity.gridButtonIds;
        x8.j_2.e("$menu", menu);
        MenuItem resignItem = menu.findItem(R.id.action_resign);
        x8.j_2.d("isHumansTurn", bool);
        resignItem.setVisible(bool.booleanValue());
        menu.findItem(R.id.action_offerDraw).setVisible(bool.booleanValue());
    }
}
