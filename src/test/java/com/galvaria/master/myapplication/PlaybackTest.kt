/*
 * Each test finishes games with playAndResign, which records each game's moves, final board and
 * whether the AI moved first, plus the board at each of the player's steps. The tests then compare
 * these records with the playback list, the reviewed game and the score chart. The database is
 * closed and forgotten before the screen starts and again after each test, so each test sees only
 * its own games.
 */
package com.galvaria.master.myapplication

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The past games list and the score chart, through MainActivity: games against the AI are played
 * by tapping face-down squares and resigned from the menu.
 */
@RunWith(RobolectricTestRunner::class)
// tall enough for the three rows of the list
@Config(qualifiers = "h1000dp")
class PlaybackTest {
    /**
     * This block must stay above screen: Kotlin runs init blocks and property initializers in
     * order, so the old database is closed before Screen launches the activity.
     */
    init {
        // a database left open by an earlier test may sit in that test's removed folder
        forgetDatabase()
    }

    private val screen = Screen()
    private val protocol get() = screen.protocol
    // per finished game: its moves, the board's pieces, whether the AI moved first
    private val moves = ArrayList<IntArray>()
    private val boards = ArrayList<IntArray>()
    private val aiFirst = ArrayList<Boolean>()
    // the board's pieces after each of the player's turns in the last game, by step
    private val boardAtStep = HashMap<Int, IntArray>()

    private fun board() = IntArray(32) { screen.piece(it) }

    /** Restarts, flips face-down squares (the AI answers each) and resigns. */
    private fun playAndResign(flips: Int) {
        // The game that finished last, so the wait below can tell when this game's record replaces
        // it; !== compares references.
        val saved = protocol.finishedGame.value
        screen.restart()
        // After a restart, the history holds one move only when the AI moved first.
        aiFirst.add(protocol.history().moves.size == 1)
        boardAtStep.clear()
        repeat(flips) {
            if (!protocol.isGameOver()) {
                // board.indexOf(8) is the first face-down square. Each tap flips it, and the board
                // is kept under the step reached after the tap.
                screen.tap(protocol.board.indexOf(8))
                boardAtStep[protocol.step()] = board()
            }
        }
        // The AI's replies may already have ended the game, so resigning is tried only while it
        // goes on.
        if (!protocol.isGameOver())
            screen.tapMenu(R.id.action_resign)
        screen.await { protocol.isReviewable.value == true && protocol.finishedGame.value !== saved }
        moves.add(protocol.history().moves.clone())
        boards.add(board())
    }

    private fun openList(): RecyclerView {
        screen.tapMenu(R.id.action_playback)
        screen.await {
            val list = screen.activity.findViewById<RecyclerView>(R.id.recyclerView)
            val last = list?.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)
            // Waits until the last row is bound and shows an end time, so every row holds its
            // game's data.
            last != null && last.itemView.findViewById<TextView>(R.id.endTimeText).length() > 0
        }
        return screen.activity.findViewById(R.id.recyclerView)
    }

    @After
    fun stop() {
        screen.idle()
        forgetDatabase()
    }

    private fun RecyclerView.text(row: Int, id: Int) =
        findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun threeFinishedGamesAreListedNewestFirst() {
        repeat(3) { playAndResign(1) }
        val list = openList()
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("3 past games", screen.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title)
        val human = protocol.playerNames.value!![0]
        val ai = screen.activity.resources.getStringArray(R.array.pref_CPU_strength_options_human)[0]
        for (row in 0..2) {
            // Rows run newest first: row 0 is game 2, whose id reads "2" because the database
            // started empty.
            val game = 2 - row
            val first = aiFirst[game]
            assertEquals(game.toString(), list.text(row, R.id.gameIDtext))
            // When the AI moved first it is the first player, and the resigning human is then the
            // second player.
            assertEquals(if (first) ai else human, list.text(row, R.id.player1Text))
            assertEquals(if (first) human else ai, list.text(row, R.id.player2Text))
            assertEquals("Repetition draws", list.text(row, R.id.repRuleText))
            assertEquals("Psychic off", list.text(row, R.id.isPsychicText))
            assertEquals(if (first) "Second player resigned" else "First player resigned", list.text(row, R.id.gameProgressText))
            assertEquals("Not analysed", list.text(row, R.id.analysisState))
        }
    }

    @Test
    fun tappingARowLoadsThatGameForReview() {
        for (flips in 1..3)
            playAndResign(flips)
        val list = openList()
        // Row 2 is the oldest game, id 0, played with one flip.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        screen.await { protocol.gameId == 0 }
        assertArrayEquals(moves[0], protocol.history().moves)
        assertTrue(protocol.isReviewable.value!!)
        assertArrayEquals(boards[0], board())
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
        // Laying out the window gives the chart a size; its touch handling picks nothing over a
        // zero-width content area.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // A step from 1 up to before the current one, so picking it moves the review back to an
        // earlier position.
        val step = boardAtStep.keys.first { it in 1 until protocol.step() }
        val firstX = set.getEntryForIndex(0).x
        val lastX = set.getEntryForIndex(set.entryCount - 1).x
        // Maps the step linearly over the chart's width, taking entry x values as steps: with x
        // from 0 to 6 and step 2, a chart 1080 wide gets x = 360.
        val x = chart.width * (step - firstX) / (lastX - firstX)
        // The chart picks the entry nearest the mapped x when the finger lifts, and the review
        // then moves to that step.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(step, protocol.step())
        assertArrayEquals(boardAtStep[step], board())
    }
}
