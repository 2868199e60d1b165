/*
 * Opens the settings screen from MainActivity's menu and works it the way a user would: tapping
 * rows, picking dialog entries and leaving through the toolbar's navigation button. Each test
 * builds a Screen in openSettings, optionally after saving player levels. Several tests then
 * restart the game so the protocol's names and opponent can be checked against the saved choices.
 * settle runs the main looper and the Screen after every action, since clicks, dialogs and
 * fragment changes only take effect once queued work runs. Static state is cleared before and
 * after each test so nothing carries between them.
 */
package app.game

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galvaria.master.myapplication.AppDatabase
import com.galvaria.master.myapplication.forgetDatabase
import com.galvaria.master.myapplication.R
import com.galvaria.master.myapplication.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The settings screen, opened from MainActivity's menu and driven by tapping its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SettingsFragmentTest {
    /**
     * Assigned in openSettings; every helper reads the activity through it, so each test must call
     * openSettings first.
     */
    private lateinit var screen: Screen

    @Before
    fun start() {
        // Clears the static database instance that an earlier test in the same process left
        // behind.
        AppDatabase.instance = null
        // The view model factory keeps the first test's application in a static field.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        // Night mode is held process-wide by AppCompatDelegate, so the dark-mode test's choice
        // would leak into later tests without this reset.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        forgetDatabase()
    }

    @Test
    fun switchingTheAiOffShowsPlayer2AndTheNextGameIsBetweenTwoPlayers() {
        openSettings()
        // Before the switch is tapped, the player 2 name row is absent. It appears only once the
        // AI is off, at the same time as the CPU strength row disappears.
        assertNull(row("Player 2's name"))
        tap(row("Play against the AI"))
        assertNotNull(row("Player 2's name"))
        assertNull(row("CPU strength"))

        tap(navigationButton())
        // Names and opponent are checked after a restart, since the new game is what picks up the
        // saved settings.
        screen.restart()
        assertEquals(listOf("Player 1", "Player 2"), screen.protocol.playerNames.value!!.toList())
        assertEquals(false, screen.protocol.hasAiOpponent.value)
    }

    @Test
    fun aPlayerAtLevel2PicksOneOfThreeStrengthsAndTheNextGamePlaysAtIt() {
        // A saved level of 2 yields three strength choices. In the renaming test, level 1 yields
        // two, and a name with nothing saved yields one.
        openSettings("Player 1" to 2)
        tap(row("CPU strength"))
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(3, choices.count)
        // Picks the third entry. After the restart the protocol holds "4" as the second player's
        // name, while the board's label shows "Medium", so the stored value and the shown text
        // differ.
        shadowOf(choices).performItemClick(2)
        settle()

        tap(navigationButton())
        screen.restart()
        assertEquals("4", screen.protocol.playerNames.value!![1])
        assertEquals("Medium", screen.activity.findViewById<TextView>(R.id.playerName1).text.toString())
    }

    @Test
    fun changingPlayer1sNameRereadsThatPlayersLevels() {
        openSettings("Alice" to 1)
        // Player 1 still carries the default name, which has nothing saved in this test, so one
        // strength is offered. Renaming the player to Alice, saved at level 1, must raise it to
        // two.
        assertEquals(1, strengthChoices())

        tap(row("Player 1's name"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText("Alice")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        // Polled with await, because the count may only change after further work has run.
        screen.await { strengthChoices() == 2 }
    }

    @Test
    fun darkModeSwitchesTheNightMode() {
        openSettings()
        tap(row("Dark mode"))
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(2)
        // The pick closes the dialog, which applies the mode; the recreation of the activity that
        // follows is left queued (Robolectric's recreate can trip over a pending layout pass).
        for (task in 0 until 100)
            // Each pass runs one queued task, but only while the mode is not yet YES. Nothing
            // queued after the mode change, such as the recreation, is therefore run. The limit of
            // 100 bounds the loop if the mode never changes.
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun creditsAndLicenseOpenAndClose() {
        openSettings()
        // Both screens replace the settings list in the same activity and set the toolbar title.
        // The navigation button must bring the title back to Settings before the next title is
        // tried.
        for (title in listOf("Credits", "Licenses")) {
            tap(row(title))
            assertEquals(title, toolbar().title)
            tap(navigationButton())
            assertEquals("Settings", toolbar().title)
        }
    }

    /**
     * Levels are saved before the menu tap, so the settings screen finds them when it first opens.
     */
    private fun openSettings(vararg levels: Pair<String, Int>) {
        screen = Screen()
        for ((name, level) in levels)
            saveLevel(name, level)
        screen.tapMenu(R.id.action_settings)
        settle()
    }

    private fun saveLevel(name: String, level: Int) {
        val dao = (org.robolectric.RuntimeEnvironment.getApplication() as com.galvaria.master.myapplication.MainApplication)
            .repository.playerStatisticsDao
        // The DAO call runs on its own thread and join waits for it. The entry therefore exists
        // before settings open, and the main thread never runs the query.
        val saving = Thread { dao.saveStatistics(PlayerStatisticsEntry(name, level, 0, ArrayList(), 6)) }
        saving.start()
        saving.join()
    }

    /** How many strengths the CPU-strength list offers, read from its dialog. */
    private fun strengthChoices(): Int {
        tap(row("CPU strength"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val count = dialog.listView.count
        // The dialog is dismissed without choosing an entry, so counting does not select a
        // strength.
        dialog.dismiss()
        settle()
        return count
    }

    private fun toolbar(): Toolbar = screen.activity.findViewById(R.id.top_toolbar)

    private fun navigationButton(): View {
        val found = ArrayList<View>()
        // The navigation button has no id to look up, so it is found by the toolbar's navigation
        // content description. found[0] throws if no such view is shown.
        toolbar().findViewsWithText(found, toolbar().navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        return found[0]
    }

    /** The settings row with the given title, or null when it is not shown. */
    private fun row(title: String): View? {
        // Searches the whole window for the first RecyclerView that is shown, which is the
        // settings list. It returns null while another screen, such as Credits, covers it.
        val list = findList(screen.activity.window.decorView) ?: return null
        // Only the list's current children are scanned, so a row the RecyclerView has not laid out
        // counts as not shown.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(android.R.id.title)?.text?.toString() == title }
    }

    private fun findList(view: View): RecyclerView? = when {
        view is RecyclerView && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    private fun tap(view: View?) {
        // A row that was not found fails here with a NullPointerException instead of the tap
        // silently doing nothing.
        view!!.performClick()
        settle()
    }

    // lets posted work, fragment transactions and layout run
    private fun settle() {
        // Advances the main looper's clock by one second, which runs delayed posts as well as due
        // ones, and then lets Screen do its own idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.idle()
    }
}
