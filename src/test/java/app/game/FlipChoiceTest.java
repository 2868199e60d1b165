/*
 * Both flips happen in one game, started with two players and psychic mode on. Square 0 is flipped
 * through flipChoice, after the grid is dropped and raised again. Square 9 is flipped through
 * flipChoice4, and the board must then hold the type listed at index 3.
 */
package app.game;

import static app.game.DialogsSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageButton;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Psychic mode: a face-down square opens the choice grid; the dice flips at random, a type as chosen. */
@RunWith(RobolectricTestRunner.class)
public class FlipChoiceTest {
    @Test
    public void flipsWithTheDiceAndWithAChosenType() {
        settings(false, true, "1");
        MainActivity activity = launchWithNewGame();
        CDCTextProtocol protocol = activity.getProtocol();

        tapSquare(activity, 0);
        FlipChoiceFragment grid = shown(activity, FlipChoiceFragment.class);
        // the dice and the fourteen face-down types, one slot each
        assertEquals(15, grid.visibleChoices.size());
        // The first listed choice is 0; flipChoice, tapped below, flips square 0 at random.
        assertEquals(0, (int) grid.visibleChoices.get(0));
        // dropping the grid shows the board; raising it brings the choices back
        tap(grid.requireView().findViewById(R.id.dropControl));
        // tap asserts the view is shown, so dropControl must be tapped again before flipChoice can
        // be tapped.
        assertEquals(View.GONE, grid.requireView().findViewById(R.id.flipChoice).getVisibility());
        tap(grid.requireView().findViewById(R.id.dropControl));
        tap(grid.requireView().findViewById(R.id.flipChoice));
        assertNull(shown(activity, FlipChoiceFragment.class));
        // The flip has to change square 0 away from 8.
        assertNotEquals(8, protocol.getBoard()[0]);

        tapSquare(activity, 9);
        grid = shown(activity, FlipChoiceFragment.class);
        // The type is read before the tap, because the grid is gone afterwards.
        int type = grid.visibleChoices.get(3);
        ImageButton slot = grid.requireView().findViewById(R.id.flipChoice4);
        tap(slot);
        assertNull(shown(activity, FlipChoiceFragment.class));
        // Square 9 now holds exactly the listed type.
        assertEquals(type, protocol.getBoard()[9]);
    }
}
