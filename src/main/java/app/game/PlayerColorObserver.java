/*
 * Updates each player's label from an array of colour indexes, pairing entries by position with
 * the label views of the activity's player holders. Index 0 shows the red-play string in red and
 * index 1 the black-play string in black.
 */
package app.game;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

public final class PlayerColorObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object o) {
        MainActivity activity = this.activity;
        int[] playersColor = (int[]) o;
        int[] labels = {R.string.main_playRed, R.string.main_playBlk};
        Integer[] colors = {Color.RED, Color.BLACK};
        RotatingIndicatorHolder[] holders = activity.playerViewHolders;
        ArrayList<TextView> labelViews = new ArrayList<>(holders.length);
        for (RotatingIndicatorHolder holder : holders) {
            labelViews.add(holder.labelView);
        }
        // zip stops at the shorter of the two, so extra colour entries or extra holders are left
        // untouched.
        for (Pair pair : ArraysKt.zip(playersColor, labelViews)) {
            int colorIndex = ((Number) pair.getFirst()).intValue();
            TextView textView = (TextView) pair.getSecond();
            int visibility;
            // Only the two known player colours get a label; anything else hides it.
            if (colorIndex >= 0 && colorIndex < 2) {
                textView.setText(activity.getString(labels[colorIndex]));
                textView.setTextColor(colors[colorIndex].intValue());
                visibility = View.VISIBLE;
            } else {
                // INVISIBLE keeps the label's layout space, unlike GONE.
                visibility = View.INVISIBLE;
            }
            textView.setVisibility(visibility);
        }
    }

    public PlayerColorObserver(MainActivity activity) {
        this.activity = activity;
    }
}
