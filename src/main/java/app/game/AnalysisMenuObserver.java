package app.game;

import android.view.MenuItem;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;

/**
 * Shows the item only when canRevealAnalysis is true and moveLimitIndex is exactly -1.
 */
public final class AnalysisMenuObserver implements androidx.lifecycle.w_2 {
    public final MenuItem menuItem;
    public final CDCTextProtocol protocol;

    @Override // androidx.lifecycle.w_2
    public final void d(Object obj) {
        MenuItem menuItem = this.menuItem;
        CDCTextProtocol textProtocol = this.protocol;
        Boolean bool = (Boolean) obj;
        int[] buttonIds = MainActivity.gridButtonIds;
        x8.j_2.e("$it", textProtocol);
        x8.j_2.d("canRevealAnalysis", bool);
        boolean z = false;
        if (bool.booleanValue()) {
            Integer moveLimit = textProtocol.moveLimitIndex.d();
            // A null moveLimitIndex keeps the item hidden.
            if (moveLimit != null && moveLimit.intValue() == -1) {
                z = true;
            }
        }
        menuItem.setVisible(z);
    }

    public AnalysisMenuObserver(MenuItem menuItem, CDCTextProtocol protocol) {
        this.menuItem = menuItem;
        this.protocol = protocol;
    }
}
