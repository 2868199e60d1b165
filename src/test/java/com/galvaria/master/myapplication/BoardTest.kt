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
        assertTrue((0 until 32).all { screen.piece(it) == 8 })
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
        screen.tap(0)
        assertTrue(screen.piece(0) in 1..15 && screen.piece(0) != 8)
        // the AI thought with its spinner shown, then flipped or moved in turn
        assertEquals(listOf(View.VISIBLE), spinnerWhileBusy)
        assertEquals(View.INVISIBLE, ai.spinnerIcon.visibility)
        assertEquals(2, screen.protocol.history().moves.size)
        assertEquals("5:00", ai.valueView.text.toString())
        assertEquals(View.VISIBLE, screen.activity.playerViewHolders[0].arrowIcon.visibility)
        assertEquals(View.INVISIBLE, ai.arrowIcon.visibility)
    }
}
