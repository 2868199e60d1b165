package com.galvaria.master.myapplication

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The past games list and the score chart, through MainActivity: games against the AI are played
 * by tapping face-down squares and resigned from the menu.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    init {
        // a database left open by an earlier test may sit in that test's removed folder
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    private val screen = Screen()
    private val protocol get() = screen.protocol
    // the board's pieces after each of the player's turns in the last game, by step
    private val boardAtStep = HashMap<Int, IntArray>()

    private fun board() = IntArray(32) { screen.piece(it) }

    /** Restarts, flips face-down squares (the AI answers each) and resigns. */
    private fun playAndResign(flips: Int) {
        val saved = protocol.finishedGame.value
        screen.restart()
        boardAtStep.clear()
        repeat(flips) {
            if (!protocol.isGameOver()) {
                screen.tap(protocol.board.indexOf(8))
                boardAtStep[protocol.step()] = board()
            }
        }
        if (!protocol.isGameOver())
            screen.tapMenu(R.id.action_resign)
        screen.await { protocol.isReviewable.value == true && protocol.finishedGame.value !== saved }
    }

    @After
    fun stop() {
        screen.idle()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    @Test
    fun theChartShowsTheScoresAndPickingAPointGoesToThatStep() {
        playAndResign(3)
        screen.tapMenu(R.id.action_analysis)
        shadowOf(Looper.getMainLooper()).idle()
        val chart = screen.activity.findViewById<LineChart>(R.id.scoreChart)!!
        val scores = protocol.history().scores
        val set = chart.lineData.getDataSetByIndex(0)
        assertEquals(scores.size, set.entryCount)
        for (i in scores.indices)
            assertEquals(scores[i], set.getEntryForIndex(i).y, 0f)

        val root = screen.activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val step = boardAtStep.keys.first { it in 1 until protocol.step() }
        val firstX = set.getEntryForIndex(0).x
        val lastX = set.getEntryForIndex(set.entryCount - 1).x
        val x = chart.width * (step - firstX) / (lastX - firstX)
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(step, protocol.step())
        assertArrayEquals(boardAtStep[step], board())
    }
}
