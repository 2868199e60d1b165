/*
 * Static helpers shared by the dialog tests. launch is the centre. If the previous controller
 * belongs to the current application, launch tears its activity down; otherwise it clears the
 * per-process singletons. It then builds a new activity and waits for it to settle.
 * launchWithNewGame adds a restart on top. waitUntil polls by idling the main looper and sleeping.
 * tap and shown idle the looper, so queued UI work runs before the next check. The started field
 * carries the current controller from one launch to the next.
 */
package app.game;

import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galvaria.master.myapplication.AppDatabase;
import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.MainApplication;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The steps the dialog tests share: settings as the settings screen stores them, MainActivity
 * started and left to settle, taps, and the fragment shown over the board.
 */
final class DialogsSupport {
    private DialogsSupport() {
    }

    static GamePreferences preferences() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getService();
    }

    /** Against the AI or two players, psychic flips or not, the AI's strength; the intro seen. */
    static void settings(boolean ai, boolean psychic, String cpuStrength) {
        GamePreferences p = preferences();
        SharedPreferences.Editor editor = p.preferences.edit();
        editor.putBoolean(p.firstTimeUseKey, false);
        editor.putBoolean(p.playAiPair.getFirst(), ai);
        editor.putBoolean(p.psychicPair.getFirst(), psychic);
        editor.putString(p.cpuStrengthPair.getFirst(), cpuStrength);
        // commit writes synchronously, unlike apply, so the activity launched next reads these
        // values.
        editor.commit();
    }

    private static ActivityController<MainActivity> started;

    /**
     * MainActivity started (the one before it closed, as on a new launch), its engine data loaded
     * and the launch check for a saved game done.
     */
    static MainActivity launch() {
        // Robolectric gives each test a new application. A controller left from an earlier test is
        // therefore not torn down, and the singletons are cleared instead.
        if (started != null && started.get().getApplication() == RuntimeEnvironment.getApplication())
            started.pause().stop().destroy();
        else
            forgetEarlierTests();
        // setup drives create, start, postCreate, resume and visible.
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        // The activity has settled when the preload result is no longer 1, the protocol is idle,
        // and either the saved-game check is done or the continue offer is showing.
        waitUntil(() -> activity.getProtocol().getPreloadResult().getValue() != 1 && !activity.getProtocol().isBusy().getValue()
                && (activity.ongoingGameChecked || shown(activity, ContinueGameFragment.class) != null));
        return activity;
    }

    /** A new game started from the menu's restart, as the user does. */
    static MainActivity launchWithNewGame() {
        MainActivity activity = launch();
        activity.getProtocol().restartGame();
        // The restart is polled for until a game is running and the protocol is idle, so the board
        // is ready for taps.
        waitUntil(() -> !activity.getProtocol().isGameOver() && !activity.getProtocol().isBusy().getValue());
        return activity;
    }

    /**
     * The database and the view models' factory are kept once per process, and Robolectric runs
     * the tests in one: each test makes them anew for its own application.
     */
    private static void forgetEarlierTests() {
        AppDatabase.instance = null;
        try {
            // Reflection reaches the private static sInstance field of AndroidViewModelFactory.
            // Setting it to null lets the next lookup build a factory for the current application.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be reached, the test fails here rather than running with a stale
            // factory.
            throw new AssertionError(e);
        }
    }

    static void waitUntil(BooleanSupplier done) {
        // At most 1000 rounds of a 10 ms sleep, plus the idling time, make up the roughly 10 s the
        // failure message names.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle and check follow the loop, so a condition met in the final round still
        // passes.
        ShadowLooper.idleMainLooper();
        assertTrue("waited 10 s in vain", done.getAsBoolean());
    }

    static void tap(View view) {
        // performClick would also fire on a hidden view, so this assertion makes a tap count only
        // when the view is shown.
        assertTrue(view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tapSquare(MainActivity activity, int square) {
        // square indexes gridButtonIds, so it must be a valid index into that array.
        tap(activity.findViewById(MainActivity.gridButtonIds[square]));
    }

    /** The fragment of that class shown over the board, or null. */
    static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        // Idling first lets pending fragment transactions commit. Only resumed fragments count, so
        // a fragment being dismissed is not returned.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment) && fragment.isResumed())
                return type.cast(fragment);
        return null;
    }
}
