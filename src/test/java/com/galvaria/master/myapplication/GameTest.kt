/*
 * Plays through MainActivity with Screen. A game is restarted from the menu and given one flip,
 * then resigned or offered as a draw, and the menu, the toolbar and the shown dialogs are checked.
 */
package com.galvaria.master.myapplication

import android.widget.TextView
import app.game.MessageDialogFragment
import app.game.GameEndFragment
import app.game.GameOutcome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameTest {
    private fun gameInProgress(): Screen {
        val screen = Screen()
        screen.restart()
        // Flipping the first face-down square (8) gives the game a move before the menu actions
        // are tried.
        screen.tap((0 until 32).first { screen.piece(it) == 8 })
        return screen
    }

    @Test
    fun resigningEndsTheGameAsALoss() {
        val screen = gameInProgress()
        screen.tapMenu(R.id.action_resign)
        // Screen stores that the human moves first, so the human's resignation is FIR_LOSE_RESIGN.
        assertEquals(GameOutcome.FIR_LOSE_RESIGN, screen.protocol.gameOutcome)
        assertFalse(screen.menuItem(R.id.action_resign).isVisible)
        assertTrue(screen.menuItem(R.id.action_restart).isVisible)
        assertTrue(screen.activity.bottomToolbar.isShown)
        // the finished game opens the end screen
        screen.await { screen.shown(GameEndFragment::class.java) != null }
    }

    @Test
    fun aRefusedDrawOfferIsToldAndPlayGoesOn() {
        val screen = gameInProgress()
        screen.tapMenu(R.id.action_offerDraw)
        // an AI with an even game refuses
        val message = screen.activity.supportFragmentManager.findFragmentByTag(MessageDialogFragment.declineDrawKey)!!
        assertEquals(screen.activity.getString(R.string.dialog_draw_refutation),
            message.requireView().findViewById<TextView>(R.id.dialog1).text.toString())
        // Answering the refusal closes its dialog; the checks below show that play goes on.
        message.requireView().findViewById<TextView>(R.id.ynOption1).performClick()
        screen.idle()
        assertNull(screen.activity.supportFragmentManager.findFragmentByTag(MessageDialogFragment.declineDrawKey))
        assertFalse(screen.protocol.isGameOver())
        assertTrue(screen.menuItem(R.id.action_offerDraw).isVisible)
    }
}
