/*
 * Launches MainActivity twice in one process. Screen.relaunch keeps the database and preferences
 * from the first launch, so the tests can check what a second launch shows: the offer to continue
 * an unfinished game, and the intro only on the first launch.
 */
package com.galvaria.master.myapplication

import android.widget.Button
import app.game.ContinueGameFragment
import app.game.IntroFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun aSecondLaunchOffersToContinueTheUnfinishedGame() {
        val first = Screen()
        first.restart()
        first.tap((0 until 32).first { first.piece(it) == 8 })
        val board = (0 until 32).map { first.piece(it) }
        // The stored game is still unfinished after one flip, so the second launch offers to
        // continue it; ynOption2 takes that offer.
        val second = first.relaunch()
        second.await { second.shown(ContinueGameFragment::class.java) != null }
        second.shown(ContinueGameFragment::class.java)!!.requireView().findViewById<Button>(R.id.ynOption2).performClick()
        second.await { !second.protocol.isGameOver() && second.shown(ContinueGameFragment::class.java) == null }
        assertEquals(board, (0 until 32).map { second.piece(it) })
        assertTrue(second.menuItem(R.id.action_resign).isVisible)
    }

    @Test
    fun theFirstLaunchShowsTheIntroOnce() {
        val first = Screen(showIntro = true)
        assertNotNull(first.shown(IntroFragment::class.java))
        // The relaunch keeps what the first launch stored, so the intro does not appear again.
        val second = first.relaunch()
        assertNull(second.shown(IntroFragment::class.java))
    }
}
