/*
 * Builds MainActivity with Robolectric and blocks until the engine's data is preloaded and the
 * launch check for an unfinished game is done. Every action afterwards idles the main looper and
 * waits until the view model is not busy. A fresh Screen resets the process-wide database and view
 * model factory and writes the start preferences. relaunch builds another activity without that
 * reset, so stored games and preferences carry over.
 */
package com.galvaria.master.myapplication

import android.os.Looper
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.game.ContinueGameFragment
import app.game.DarkChessGame
import app.game.GameOutcome
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant

/**
 * Drives MainActivity as a user would: launches it, taps its squares, menus and toolbar, and waits
 * for the game's background work (the engine's data, the database, the AI) to come back.
 */
class Screen(showIntro: Boolean = false, fresh: Boolean = true) {
    private val controller: ActivityController<MainActivity>
    val activity: MainActivity
    val protocol get() = activity.protocol

    init {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        if (fresh) {
            // The database and the view models' factory are kept once per process, and the tests
            // run in one: each test makes them anew for its own application.
            AppDatabase.instance = null
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            // the human moves first in the next game
            app.service.preferences.edit().putBoolean(app.service.firstPlayerPair.first, true)
                .putBoolean(app.service.firstTimeUseKey, showIntro).commit()
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // the engine's data loaded and the launch check for an unfinished game done
        await { protocol.preloadResult.value == 0 && protocol.isBusy.value == false &&
            (activity.ongoingGameChecked || shown(ContinueGameFragment::class.java) != null) }
    }

    /**
     * Closes this screen and launches the app again, as a user does.
     */
    fun relaunch(): Screen {
        // The old activity goes through pause, stop and destroy before the new one is built, as
        // when a user leaves and returns.
        controller.pause().stop().destroy()
        return Screen(fresh = false)
    }

    fun <T : Fragment> shown(type: Class<T>): T? {
        // Idles first so that fragment work posted to the main looper has run. Only a resumed
        // fragment counts, so one being removed is not returned.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isResumed }
    }

    fun await(condition: () -> Boolean) {
        // Gives up after 30 seconds with the IllegalStateException from check. Between checks it
        // sleeps 5 ms so other threads can post to the looper.
        val end = System.currentTimeMillis() + 30_000
        shadowOf(Looper.getMainLooper()).idle()
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun square(s: Int): ImageButton = activity.findViewById(MainActivity.gridButtonIds[s])

    //the piece type a square shows: 0 empty, 8 face-down
    fun piece(s: Int): Int = PIECES.indexOf(shadowOf(square(s).drawable).createdFromResId)

    fun tap(s: Int) {
        square(s).performClick()
        idle()
    }

    fun menuItem(id: Int) = shadowOf(activity).optionsMenu.findItem(id)!!

    fun tapMenu(id: Int) {
        check(menuItem(id).isVisible) { "menu item hidden" }
        // past the one-second guard against a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    fun tapToolbar(id: Int) {
        val item = activity.bottomToolbar.menu.findItem(id)
        check(item.isEnabled && activity.bottomToolbar.isShown) { "toolbar item off" }
        activity.bottomToolbar.menu.performIdentifierAction(id, 0)
        idle()
    }

    fun idle() = await { protocol.isBusy.value == false }

    /**
     * Starts a game from its history key (two digits a move: source and destination, or 32 + square
     * and the type for a flip), the human moving first; scores and best moves are shown if given.
     */
    fun load(moves: String, opponent: String, scores: List<Float> = listOf(), bestMoves: List<Int> = listOf()) {
        // Scores and best moves are both marked as shown only when scores are given.
        val shown = scores.isNotEmpty()
        protocol.startGame(DarkChessGame(1, "Player 1", opponent, 900100L, 900100L, false, false, "draw",
            GameOutcome.ONGOING, Instant.now(), moves, ArrayList(scores), shown, ArrayList(bestMoves), shown, 6))
        idle()
    }

    fun restart() {
        tapMenu(R.id.action_restart)
        // Waits for the new game to be running, not just for the menu tap to be handled.
        await { protocol.gameOver.value == false && protocol.isBusy.value == false }
    }

    companion object {
        /**
         * Ordered so that a drawable's index is the piece type: empty at 0, then b01 to b15.
         */
        val PIECES = listOf(R.drawable.empty, R.drawable.b01, R.drawable.b02, R.drawable.b03, R.drawable.b04, R.drawable.b05,
            R.drawable.b06, R.drawable.b07, R.drawable.b08, R.drawable.b09, R.drawable.b10, R.drawable.b11, R.drawable.b12,
            R.drawable.b13, R.drawable.b14, R.drawable.b15)
    }
}

/**
 * The database is kept once per process and the tests run in one: a test closes it so that the
 * next makes it anew in its own folder.
 */
fun forgetDatabase() {
    AppDatabase.instance?.close()
    AppDatabase.instance = null
}
