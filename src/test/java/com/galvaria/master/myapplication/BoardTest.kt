package com.galvaria.master.myapplication

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoardTest {
    @Test
    fun startsOnTheBoardWithItsMenus() {
        val screen = Screen()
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
        assertFalse(screen.menuItem(R.id.action_restart).isVisible)
        assertEquals(View.VISIBLE, screen.activity.playerViewHolders[0].arrowIcon.visibility)
    }

    @Test
    fun tappingAFaceDownSquareFlipsItAndTheAiReplies() {
        val screen = Screen()
        screen.restart()
        val ai = screen.activity.playerViewHolders[1]
        val spinnerWhileBusy = mutableListOf<Int>()
        screen.protocol.isBusy.observe(screen.activity) { if (it) spinnerWhileBusy += ai.spinnerIcon.visibility }
        val played = screen.protocol.history().moves.size
        val square = (0 until 32).first { screen.piece(it) == 8 }
        screen.tap(square)
        assertTrue(screen.piece(square) in 1..15 && screen.piece(square) != 8)
        // the AI thought with its spinner shown, then flipped or moved in turn
        assertEquals(listOf(View.VISIBLE), spinnerWhileBusy)
        assertEquals(View.INVISIBLE, ai.spinnerIcon.visibility)
        assertEquals(played + 2, screen.protocol.history().moves.size)
        assertEquals("5:00", ai.valueView.text.toString())
        assertEquals(View.VISIBLE, screen.activity.playerViewHolders[0].arrowIcon.visibility)
        assertEquals(View.INVISIBLE, ai.arrowIcon.visibility)
    }
}
