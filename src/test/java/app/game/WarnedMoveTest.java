/*
 * Calls performAction with WarnPlay and a packed flip action directly, bypassing the board. It
 * then checks that WarnedMoveDialogFragment shows the end warning with the repetition reason. Its
 * first option must cancel: no pending action, not busy, square still face-down. Its second option
 * must play the move.
 */
package app.game;

import static app.game.DialogsSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A move that would end the game waits in pendingAction until the player confirms or cancels it. */
@RunWith(RobolectricTestRunner.class)
public class WarnedMoveTest {
    // the action a square carries when playing it draws by repetition: code 3, here a flip of d6
    private static final int SQUARE = 29;
    /**
     * The code sits above bit 10 and the square fills both five-bit fields below it. Here 3 << 10
     * | 29 << 5 | 29 = 3072 + 928 + 29 = 4029.
     */
    private static final int WARNED = 3 << 10 | SQUARE << 5 | SQUARE;

    @Test
    public void cancelledThenConfirmed() {
        settings(false, false, "1");
        MainActivity activity = launchWithNewGame();
        CDCTextProtocol protocol = activity.getProtocol();

        protocol.performAction(ActionType.WarnPlay, WARNED);
        WarnedMoveDialogFragment alert = shown(activity, WarnedMoveDialogFragment.class);
        assertEquals(activity.getString(R.string.alert_end), ((TextView) alert.requireView().findViewById(R.id.dialog1)).getText().toString());
        assertEquals(activity.getString(R.string.ending_drawRepetition), ((TextView) alert.requireView().findViewById(R.id.dialog2)).getText().toString());
        tap(alert.requireView().findViewById(R.id.ynOption1));
        assertNull(shown(activity, WarnedMoveDialogFragment.class));
        assertNull(protocol.getPendingAction().getValue());
        assertFalse(protocol.isBusy().getValue());
        // A square reading 8 is face-down, so after the cancel the flip was not played.
        assertEquals(8, protocol.getBoard()[SQUARE]);

        protocol.performAction(ActionType.WarnPlay, WARNED);
        alert = shown(activity, WarnedMoveDialogFragment.class);
        tap(alert.requireView().findViewById(R.id.ynOption2));
        assertNull(shown(activity, WarnedMoveDialogFragment.class));
        assertNull(protocol.getPendingAction().getValue());
        // After the confirm the same action has been played, so the square is no longer face-down.
        assertNotEquals(8, protocol.getBoard()[SQUARE]);
    }
}
