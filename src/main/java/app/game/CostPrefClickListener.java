/*
 * On click, writes the chosen cost level as a string under the CPU strength preference key,
 * restarts the game through the owner's view model and dismisses the owner.
 */
package app.game;

import android.content.SharedPreferences;
import android.view.View;

public final class CostPrefClickListener implements View.OnClickListener {
    public final GamePreferences prefs;
    public final int costIndex;
    public final GameEndFragment owner;

    @Override
    public final void onClick(View view) {
        GamePreferences prefs = this.prefs;
        int costIndex = this.costIndex;
        GameEndFragment owner = this.owner;
        // Turning off clickability first stops further taps on this view from being handled again.
        view.setClickable(false);
        CostLevel[] levels = CostLevel.values();
        Integer noCost = null;
        CostLevel level;
        if (costIndex >= 0 && costIndex <= levels.length - 1) {
            level = levels[costIndex];
        } else {
            level = null;
        }
        // Index 3 stores "6". An index outside 0..5 gives a null level, and String.valueOf then
        // yields "null".
        String value = String.valueOf(level != null ? Integer.valueOf(level.cost) : noCost);
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putString(prefs.cpuStrengthPair.getFirst(), value);
        editor.apply();
        owner.getProtocolViewModel().restartGame();
        owner.dismiss();
    }

    public CostPrefClickListener(GamePreferences prefs, int costIndex, GameEndFragment owner) {
        this.prefs = prefs;
        this.costIndex = costIndex;
        this.owner = owner;
    }
}
