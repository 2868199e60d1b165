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
        assertEquals(32, MainActivity.gridButtonIds.map { screen.square(it.let { id -> MainActivity.gridButtonIds.indexOf(id) }) }.size)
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
        screen.square(0).performClick()
        // the AI thinks on its own turn, with its spinner shown
        assertEquals(View.VISIBLE, screen.activity.playerViewHolders[1].spinnerIcon.visibility)
        screen.idle()
        val flipped = screen.piece(0)
        assertTrue(flipped in 1..15 && flipped != 8)
        assertEquals(30, (0 until 32).count { screen.piece(it) == 8 })
        assertEquals(View.INVISIBLE, screen.activity.playerViewHolders[1].spinnerIcon.visibility)
        assertEquals(View.VISIBLE, screen.activity.playerViewHolders[0].arrowIcon.visibility)
    }
}
