/*
 * LiveData observer that MainActivity attaches to isPlayable for the options menu, so both items
 * follow whether the player may act. It is registered again each time the menu is created.
 */
package app.game;

import android.view.Menu;
import android.view.MenuItem;

import com.galvaria.master.myapplication.R;

/**
 * Shows the resign and offer-draw menu items together, only when it is the human's turn. A null
 * input throws when it is unboxed.
 */
public final class ResignDrawMenuObserver implements androidx.lifecycle.Observer {
    public final Menu menu;

    public ResignDrawMenuObserver(Menu menu) {
        this.menu = menu;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Menu menu = this.menu;
        Boolean isHumansTurn = (Boolean) obj;
        // The menu is checked on each change, not when the observer is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "$menu");
        // Menu.findItem returns null when the inflated menu lacks the id, and setVisible would
        // then throw.
        MenuItem resignItem = menu.findItem(R.id.action_resign);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isHumansTurn, "isHumansTurn");
        resignItem.setVisible(isHumansTurn.booleanValue());
        menu.findItem(R.id.action_offerDraw).setVisible(isHumansTurn.booleanValue());
    }
}
