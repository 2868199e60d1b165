/*
 * Offers a draw from the menu at the very start of a game against the AI. The refusal must appear
 * in a MessageDialogFragment with a single option, and closing it must leave the game running, not
 * ended.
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
import org.robolectric.Shadows;

/** A draw offered at the start of a game against the AI is refused, and the message says so. */
@RunWith(RobolectricTestRunner.class)
public class RefusedDrawTest {
    @Test
    public void refusalIsShownUntilAcknowledged() {
        settings(true, false, "1");
        MainActivity activity = launchWithNewGame();

        assertTrue(Shadows.shadowOf(activity).clickMenuItem(R.id.action_offerDraw));
        // The message may not exist right after the menu click, so the test polls for it before
        // reading its text.
        waitUntil(() -> shown(activity, MessageDialogFragment.class) != null);
        MessageDialogFragment message = shown(activity, MessageDialogFragment.class);
        assertEquals(activity.getString(R.string.dialog_draw_refutation), ((TextView) message.requireView().findViewById(R.id.dialog1)).getText().toString());
        // The second option stays hidden, which leaves ynOption1 as the only way to close the
        // message.
        assertFalse(message.requireView().findViewById(R.id.ynOption2).isShown());
        tap(message.requireView().findViewById(R.id.ynOption1));
        assertNull(shown(activity, MessageDialogFragment.class));
        assertFalse(activity.getProtocol().isGameOver());
    }
}
