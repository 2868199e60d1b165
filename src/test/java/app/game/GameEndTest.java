/*
 * Plays three endings in sequence in one session started against AI level 4, and checks the end
 * screen each time. endScreen waits first for the fragment, then for the three counts and
 * ynOption2 to show. The resign goes through the menu, while updateOutcome forces the win and the
 * draw. Tapping ynOption3 after the loss stores strength 2, so the later counts are against that
 * level.
 */
package app.game;

import static app.game.DialogsSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The end screen after a loss, a win and a draw against the AI: the result, the counts against that
 * AI level, and the restart buttons (the previous level for a player below the AI's, the same level).
 */
@RunWith(RobolectricTestRunner.class)
public class GameEndTest {
    @Test
    public void lossWinAndDraw() {
        settings(true, false, "4");
        MainActivity activity = launchWithNewGame();
        CDCTextProtocol protocol = activity.getProtocol();

        // a loss: the player resigns
        assertTrue(Shadows.shadowOf(activity).clickMenuItem(R.id.action_resign));
        // The counts read wins, draws and losses, so the resign gives 0, 0, 1.
        View end = endScreen(activity, "0", "0", "1");
        assertEquals(activity.getString(R.string.ending_youResign), text(end, R.id.dialog1));
        // No wins in one game gives 0.0%.
        assertEquals("0.0%", text(end, R.id.winrate1));
        String[] levels = activity.getResources().getStringArray(R.array.pref_CPU_strength_options_human);
        assertEquals(activity.getString(R.string.dialog_new_game, levels[2]), text(end, R.id.ynOption2));
        // The lower restart, ynOption3, is labelled with levels[1] and, as checked below, stores
        // strength 2.
        assertEquals(activity.getString(R.string.dialog_new_game, levels[1]), text(end, R.id.ynOption3));
        tap(end.findViewById(R.id.ynOption3));
        assertNull(shown(activity, GameEndFragment.class));
        // The tap closes the screen and also writes 2 to the CPU strength preference.
        assertEquals("2", preferences().getCpuStrength());
        waitUntil(() -> !protocol.isGameOver() && !protocol.isBusy().getValue());

        // a win against the level below: the AI resigns; the counts are against that level
        protocol.updateOutcome(GameOutcome.SEC_LOSE_RESIGN);
        // No game had yet been played at level 2, so the win shows as 1, 0, 0 instead of adding to
        // the earlier loss.
        end = endScreen(activity, "1", "0", "0");
        assertEquals(activity.getString(R.string.ending_opponentResign), text(end, R.id.dialog1));
        // One win in one game gives 100.0%.
        assertEquals("100.0%", text(end, R.id.winrate1));
        // ynOption2 restarts, and the next outcome is forced only after the new game is running.
        tap(end.findViewById(R.id.ynOption2));
        waitUntil(() -> !protocol.isGameOver() && !protocol.isBusy().getValue());

        // a draw agreed
        protocol.updateOutcome(GameOutcome.DRAW_AGREEMENT);
        // The win and the draw are both against level 2, so they add up to 1, 1, 0.
        end = endScreen(activity, "1", "1", "0");
        assertEquals(activity.getString(R.string.ending_drawAgreement), text(end, R.id.dialog1));
        tap(end.findViewById(R.id.ynOption1));
        // ynOption1 closes the end screen.
        assertNull(shown(activity, GameEndFragment.class));
    }

    private static View endScreen(MainActivity activity, String wins, String draws, String losses) {
        waitUntil(() -> shown(activity, GameEndFragment.class) != null);
        View end = shown(activity, GameEndFragment.class).requireView();
        // The counts may fill in after the screen appears, so they are polled for too. Waiting for
        // ynOption2 to show lets the caller's tap assertion pass.
        waitUntil(() -> text(end, R.id.p1WinCount).equals(wins) && text(end, R.id.p1DrawCount).equals(draws)
                && text(end, R.id.p1LoseCount).equals(losses) && end.findViewById(R.id.ynOption2).isShown());
        return end;
    }

    private static String text(View view, int id) {
        // The cast assumes the view with this id is a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
