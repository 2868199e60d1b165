/*
 * Runs four launches in one test. Each goes through DialogsSupport.launch, which closes the
 * previous activity, so whatever the app saved carries into the next launch. The first launch
 * makes a move, leaving a game unfinished. The second continues that game through ynOption2, and
 * the third discards it through ynOption1. The fourth then finds nothing to offer.
 */
package app.game;

import static app.game.DialogsSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A launch with an unfinished game offers it: continued it comes back as left, discarded it is gone. */
@RunWith(RobolectricTestRunner.class)
public class ContinueGameTest {
    @Test
    public void continueThenDiscard() {
        settings(false, false, "1");
        MainActivity activity = launchWithNewGame();
        tapSquare(activity, 0);
        int piece = activity.getProtocol().getBoard()[0];
        // The tap must leave square 0 at a value other than 8, which is the value the discard
        // later brings back.
        assertNotEquals(8, piece);

        MainActivity second = launch();
        ContinueGameFragment offer = shown(second, ContinueGameFragment.class);
        assertEquals(second.getString(R.string.dialog_continue_game), ((TextView) offer.requireView().findViewById(R.id.dialog1)).getText().toString());
        tap(offer.requireView().findViewById(R.id.ynOption2));
        assertNull(shown(second, ContinueGameFragment.class));
        // The move made in the first launch is still there in the second.
        assertEquals(piece, second.getProtocol().getBoard()[0]);
        assertFalse(second.getProtocol().isGameOver());

        MainActivity third = launch();
        tap(shown(third, ContinueGameFragment.class).requireView().findViewById(R.id.ynOption1));
        assertNull(shown(third, ContinueGameFragment.class));
        // Polls for up to about 10 s instead of asserting at once, so the board reset has time to
        // land.
        waitUntil(() -> third.getProtocol().getBoard()[0] == 8);

        MainActivity fourth = launch();
        // ongoingGameChecked is true and no offer is shown, so the launch check ran and found no
        // unfinished game.
        assertTrue(fourth.ongoingGameChecked);
        assertNull(shown(fourth, ContinueGameFragment.class));
    }
}
