/*
 * Reacts to each new selection value by animating the board and, when the protocol's current
 * selection calls for it, opening the flip choice dialog. The previously selected cell gets its
 * put-down animation; then, unless the game is over, the new cell's button is reset to a centre
 * pivot and lifted. The dialog receives an action type picked from the AI setting and the
 * selection group, and a move whose source and target are both the selected cell. lastSelection is
 * written last, so the next call sees this value as previous.
 */
package app.game;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.style.FragmentsKt;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;

import java.util.Objects;

public final class GridStateObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object o) {
        MainActivity activity = this.activity;
        Integer selection = (Integer) o;
        // lastSelection holds the previously observed value, so the old cell can be put down
        // before the new one lifts.
        int previous = activity.lastSelection;
        int current = selection;
        // States 0..63 address a grid cell; the low five bits are the cell index.
        if (previous >= 0 && previous < 64) {
            int cell = previous & 0x1f;
            LiftAnimators[] grids = activity.grids;
            grids[cell].putAnimator.start();
        }
        // When the game is over only the old cell is put down; no lift or dialog happens.
        if (!activity.getProtocol().isGameOver()) {
            if (current >= 0 && current < 64) {
                int cell = current & 0x1f;
                LiftAnimators[] grids = activity.grids;
                LiftAnimators animators = grids[cell];
                View button = animators.button;
                button.setTranslationX(0.0F);
                button.setTranslationY(0.0F);
                // The pivot comes from the measured size, so the lift scales about the button's
                // centre.
                button.setPivotX(button.getMeasuredWidth() * 0.5F);
                button.setPivotY(button.getMeasuredHeight() * 0.5F);
                animators.liftAnimator.start();
            }
            CDCTextProtocol protocol = activity.getProtocol();
            Integer selectionValue = protocol.getSelection().getValue();
            // The action code is read from the protocol's selection, not from the observed value,
            // and a missing value throws.
            Objects.requireNonNull(selectionValue);
            int action = selectionValue.intValue();
            // Group 0 (codes 0..31) opens the choice only when its square is face-down (8). Group 1
            // (32..63) always opens it.
            int actionGroup = action / 32;
            if (actionGroup == 0 && protocol.getBoard()[action & 0x1f] == 8 || actionGroup == 1) {
                // Values 32..63 are group 1, which selects FlipToFlip against the AI.
                int stateGroup = current / 32;
                ActionType actionType;
                if (!activity.getProtocol().isAgainstAi()) {
                    actionType = ActionType.Play;
                } else if (stateGroup == 1) {
                    actionType = ActionType.FlipToFlip;
                } else {
                    actionType = ActionType.PlayAndGenerate;
                }
                int cell = current & 0x1f;
                // Packs the cell into both five-bit fields, e.g. cell 5 gives (5 << 5) + 5 = 165.
                int move = (cell << 5) + cell;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentsKt.showFragment(fragmentManager, FlipChoiceFragment.tag, new ApplyActionLambda(actionType, move), new ActionFragmentProvider(actionType, move));
            }
        }
        activity.lastSelection = selection;
    }

    public GridStateObserver(MainActivity activity) {
        this.activity = activity;
    }
}
