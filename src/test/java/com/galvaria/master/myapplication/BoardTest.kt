/*
 * Exercises the board screen through Screen. The tests cover the menu before and after a game
 * starts, flips with the AI's reply, a capture, and stepping a finished game's history with the
 * bottom toolbar. They also cover the evaluation bar and best move at each step, and a psychic
 * flip through FlipChoiceFragment. Squares are numbered 0 to 31 and read through piece: 8 is
 * face-down, 0 is empty, and the other values up to 15 are revealed pieces.
 */
package com.galvaria.master.myapplication

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.game.FlipChoiceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BoardTest {
    @Test
    fun startsOnTheBoardWithItsMenus() {
        val screen = Screen()
        // Before any game, restart, settings and playback are offered but resign is not.
        assertTrue(screen.menuItem(R.id.action_restart).isVisible)
        assertTrue(screen.menuItem(R.id.action_settings).isVisible)
        assertTrue(screen.menuItem(R.id.action_playback).isVisible)
        assertFalse(screen.menuItem(R.id.action_resign).isVisible)
        assertTrue((0 until 32).all { screen.square(it).isShown })
        assertTrue(screen.activity.bottomToolbar.isShown)
    }

    @Test
    fun restartStartsAGameOfFaceDownPieces() {
        val screen = Screen()
        screen.restart()
        // all face-down, but for the AI's first flip when it plays first
        assertTrue((0 until 32).count { screen.piece(it) == 8 } >= 31)
        assertTrue(screen.menuItem(R.id.action_resign).isVisible)
        // Once a game runs, resign takes restart's place in the menu.
        assertFalse(screen.menuItem(R.id.action_restart).isVisible)
        assertEquals(View.VISIBLE, screen.activity.playerViewHolders[0].arrowIcon.visibility)
    }

    @Test
    fun tappingAFaceDownSquareFlipsItAndTheAiReplies() {
        val screen = Screen()
        screen.restart()
        val ai = screen.activity.playerViewHolders[1]
        val spinnerWhileBusy = mutableListOf<Int>()
        // Records the AI's spinner visibility each time busy turns true. The assert below then
        // shows exactly one busy period, with the spinner visible throughout it.
        screen.protocol.isBusy.observe(screen.activity) { if (it) spinnerWhileBusy += ai.spinnerIcon.visibility }
        val played = screen.protocol.history().moves.size
        val square = (0 until 32).first { screen.piece(it) == 8 }
        screen.tap(square)
        assertTrue(screen.piece(square) in 1..15 && screen.piece(square) != 8)
        // the AI thought with its spinner shown, then flipped or moved in turn
        assertEquals(listOf(View.VISIBLE), spinnerWhileBusy)
        assertEquals(View.INVISIBLE, ai.spinnerIcon.visibility)
        // One flip by the player and one reply by the AI, so the history grows by 2.
        assertEquals(played + 2, screen.protocol.history().moves.size)
        assertEquals("5:00", ai.valueView.text.toString())
        assertEquals(View.VISIBLE, screen.activity.playerViewHolders[0].arrowIcon.visibility)
        assertEquals(View.INVISIBLE, ai.arrowIcon.visibility)
    }

    @Test
    fun aPieceTappedThenAnEnemyBesideItCapturesIt() {
        val screen = Screen()
        // two players: red's soldier on a1 beside black's soldier on a2, red to move
        screen.load("gHhP", "Player 2")
        // Selecting a1 and then tapping the enemy on a2 captures it. a1 becomes empty (0) and a2
        // holds red's soldier (7).
        screen.tap(0)
        screen.tap(1)
        assertEquals(0, screen.piece(0))
        assertEquals(7, screen.piece(1))
        // The first slot of the captured1 row must show the lost piece as a drawable.
        val lost = screen.activity.findViewById<LinearLayout>(R.id.captured1).getChildAt(0) as TextView
        assertNotNull(lost.compoundDrawables[0])
    }

    @Test
    fun theBottomToolbarStepsThroughAFinishedGame() {
        val screen = Screen()
        screen.load("gHhPAB", "Player 2")
        screen.tapMenu(R.id.action_resign)
        screen.tapToolbar(R.id.action_history_backward)
        // One step back from the end, a2 shows 15 and a1 shows 7, the position before the capture.
        // At the end, a1 is empty and a2 holds 7.
        assertEquals(listOf(7, 15), listOf(screen.piece(0), screen.piece(1)))
        screen.tapToolbar(R.id.action_history_fast_backward)
        assertTrue((0 until 32).all { screen.piece(it) == 8 })
        // At the first step backward is disabled; at the last step forward is disabled.
        assertFalse(screen.activity.bottomToolbar.menu.findItem(R.id.action_history_backward).isEnabled)
        screen.tapToolbar(R.id.action_history_forward)
        assertEquals(listOf(7, 8), listOf(screen.piece(0), screen.piece(1)))
        screen.tapToolbar(R.id.action_history_fast_forward)
        assertEquals(listOf(0, 7), listOf(screen.piece(0), screen.piece(1)))
        assertFalse(screen.activity.bottomToolbar.menu.findItem(R.id.action_history_forward).isEnabled)
    }

    @Test
    fun theEvaluationBarAndBestMoveFollowTheStep() {
        val screen = Screen()
        // against the AI, with the scores and best moves before each move revealed
        screen.load("gHhP", "1", listOf(0.5f, 0.25f), listOf(16 shl 24 or (16 shl 16), 17 shl 24 or (17 shl 16), 1 shl 16))
        screen.tapMenu(R.id.action_resign)
        val (first, second) = screen.activity.evalViews
        // Scores are shown in thousandths, with the second view as the complement. 0.25 gives 250
        // and 750, and one step back 0.5 gives 500 and 500.
        assertEquals(listOf("250", "750"), listOf(first.text.toString(), second.text.toString()))
        assertEquals("a1-a2", screen.activity.bestMoveText.text.toString())
        screen.tapToolbar(R.id.action_history_backward)
        assertEquals(listOf("500", "500"), listOf(first.text.toString(), second.text.toString()))
        assertEquals("c2", screen.activity.bestMoveText.text.toString())
        // after the game the bar is hidden and shown from its menu item
        screen.tapMenu(R.id.action_revealScore)
        assertEquals(View.INVISIBLE, first.visibility)
    }

    @Test
    fun inPsychicModeAFaceDownSquareFlipsThroughTheFlipChoice() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val screen = Screen()
        // Written with commit before the restart, so the new game starts in psychic mode.
        app.service.preferences.edit().putBoolean(app.service.psychicPair.first, true).commit()
        screen.restart()
        val square = (0 until 32).first { screen.piece(it) == 8 }
        screen.tap(square)
        val choice = screen.shown(FlipChoiceFragment::class.java)!!
        // the first choice is the dice: a random piece
        choice.requireView().findViewById<View>(R.id.flipChoice).performClick()
        screen.idle()
        assertTrue(screen.piece(square) in 1..15 && screen.piece(square) != 8)
        // Picking an entry also closes the flip choice.
        assertNull(screen.shown(FlipChoiceFragment::class.java))
    }
}
