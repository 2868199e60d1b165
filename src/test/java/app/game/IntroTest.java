/*
 * Drives the intro dialog on a fresh launch through the DialogsSupport helpers. Each tap on the
 * button while it reads Next moves the pager one page, and the seek bar follows. The seek bar in
 * turn moves the pager, and OK on the last page dismisses the intro. A second launch must not show
 * it again, so the dismissal has to outlast the activity.
 */
package app.game;

import static app.game.DialogsSupport.*;
import static org.junit.Assert.*;

import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first launch shows the intro; Next pages through it, the seek bar follows, OK closes it for good. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    @Test
    public void pagedToItsEnd() {
        MainActivity activity = launch();
        IntroFragment intro = shown(activity, IntroFragment.class);
        IntroViews views = intro.views;
        // The seek bar runs from 0 to 5, so five taps take the pager from page 0 to page 5.
        assertEquals(5, views.pageSeekBar.getMax());
        for (int page = 1; page <= 5; page++) {
            assertEquals(activity.getString(R.string.dialog_next), views.okButton.getText().toString());
            tap(views.okButton);
            assertEquals(page, views.pager.getCurrentItem());
            assertEquals(page, views.pageSeekBar.getProgress());
        }
        // the seek bar moves the pages too
        views.pageSeekBar.setProgress(2);
        assertEquals(2, views.pager.getCurrentItem());
        views.pageSeekBar.setProgress(5);
        // Only at progress 5, the last page, does the label change from Next to the OK text, which
        // makes the next tap close the intro instead of paging.
        assertEquals(activity.getString(R.string.dialog_ok_I_get_it), views.okButton.getText().toString());
        tap(views.okButton);
        assertNull(shown(activity, IntroFragment.class));

        assertNull(shown(launch(), IntroFragment.class));
    }
}
