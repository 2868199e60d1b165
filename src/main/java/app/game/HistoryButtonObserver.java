/*
 * Enables or disables both backward history actions in the bottom toolbar menu together, so fast
 * backward and backward always share the state given by each new Boolean value.
 */
package app.game;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

public final class HistoryButtonObserver implements Observer {
    public final MainActivity activity;

    public HistoryButtonObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        MainActivity activity = this.activity;
        Boolean canBackward = (Boolean) o;
        Toolbar toolbar = activity.bottomToolbar;
        Menu menu = toolbar.getMenu();
        MenuItem item = menu.findItem(R.id.action_history_fast_backward);
        // The Boolean is unboxed here, so a null value throws.
        item.setEnabled(canBackward);
        menu.findItem(R.id.action_history_backward).setEnabled(canBackward);
    }
}
