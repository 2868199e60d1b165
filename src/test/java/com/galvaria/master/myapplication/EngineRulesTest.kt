/*
 * Checks the engine's rules on the 32-square board by driving CDCTextProtocol directly, the way
 * the board's buttons do. Each test builds a history key with flip and move and replays it with
 * play. It then taps squares through pressButton and reads the board array, the selection, the
 * history and the outcome. Moves the engine asks to confirm go through confirmWarned. Every test
 * gets a new view model and database, and it ends only once the view model's coroutines finish.
 */
package com.galvaria.master.myapplication

import android.os.Looper
import app.game.ActionType
import app.game.DarkChessGame
import app.game.GameOutcome
import androidx.lifecycle.viewModelScope
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules of the native engine, played through the view model as the board's buttons do. */
@RunWith(RobolectricTestRunner::class)
class EngineRulesTest {
    private lateinit var vm: CDCTextProtocol

    @Before
    fun start() {
        // Dropping the kept database makes the new view model open one for this test's application
        // instead of reusing an earlier test's.
        AppDatabase.instance = null
        vm = CDCTextProtocol(RuntimeEnvironment.getApplication())
        idleUntil { vm.isBusy.value == false }  // newbie preloaded
    }

    @After
    fun stop() {
        // Waits until no child job of the view model's scope is active, so nothing is still
        // writing when the database is closed next.
        idleUntil { vm.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive } }  // games saved
        forgetDatabase()
    }

    /**
     * Idles the main looper, checks done and sleeps 10 ms, up to 500 times (about five seconds),
     * so that work on other threads can post its results back. The looper is always idled once
     * before the first check.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    // A history key holds two base64 digits a move: source and destination, or 32 + square and
    // the type of a flip. Square s is column s / 8 and row s % 8 + 1; types 1..7 are the first
    // colour (general .. soldier, cannon 6), 9..15 the second.
    private fun flip(square: Int, type: Int) = "${DIGITS[32 + square]}${DIGITS[type]}"
    /**
     * For example, move(2, 3) gives "CD" and flip(3, 7) gives "jH": digit 35 for square 3 (a4),
     * then digit 7 for the first colour's soldier.
     */
    private fun move(from: Int, to: Int) = "${DIGITS[from]}${DIGITS[to]}"

    /** A game of Ann against [opponent] (a CPU strength: the AI) with [key] played; Ann moved first. */
    private fun play(key: String, rule: String = "none", restTime0: Long = 900_100L, opponent: String = "Bob", psychic: Boolean = false) {
        vm.hasAiOpponent.observeForever {}
        // With a human opponent name, both sides are played by taps. Every key here has an even
        // number of plies, so the first player is always to move after the replay.
        vm.startGame(DarkChessGame(1, "Ann", opponent, restTime0, 900_100L, false, psychic, rule,
            GameOutcome.ONGOING, Instant.now(), key, ArrayList(), false, ArrayList(), false, 6))
    }

    private fun tap(vararg squares: Int) = squares.forEach { vm.pressButton(it) }

    /** Taps [from] and [to]: the move waits for confirmation with [reason]; confirming plays it. */
    private fun confirmWarned(from: Int, to: Int, reason: Int) {
        tap(from, to)
        // The pending action packs reason * 1024 + from * 32 + to, so confirmWarned(24, 25, 2)
        // expects 2048 + 768 + 25 = 2841.
        assertEquals(Pair(ActionType.WarnPlay, reason shl 10 or (from shl 5) or to), vm.pendingAction.value)
        // Clearing the warning and the busy flag lets performAction play the move as if the
        // warning had been accepted.
        vm.pendingAction.value = null
        vm.setBusy(false)
        vm.performAction(ActionType.Play, (from shl 5) or to)
    }

    @Test
    fun cannonCapturesOnlyByJumpingOnePiece() {
        // the first player's soldier a4 is taken by the horse from a3, leaving a3 empty; a2 stays face-down
        play(flip(3, 7) + flip(2, 13) + flip(0, 6) + move(2, 3))
        // a3 is two squares from a1 and empty, so this is neither a step nor a capture, and the
        // cannon stays where it is.
        tap(0, 2)
        assertEquals(0, vm.board[2])
        // Between a1 and a4 lie the face-down a2 and the empty a3, exactly one piece, so the
        // cannon takes the horse.
        tap(0, 3)
        assertArrayEquals(intArrayOf(0, 8, 0, 6), vm.board.copyOf(4))

        // with nothing between, the cannon cannot take the soldier beside it
        play(flip(0, 6) + flip(2, 15) + flip(1, 7) + move(2, 1))
        tap(0, 1)
        assertArrayEquals(intArrayOf(6, 15, 0), vm.board.copyOf(3))
    }

    @Test
    fun soldierTakesTheGeneralButNotTheReverse() {
        play(flip(0, 7) + flip(1, 9))
        tap(0, 1)
        assertArrayEquals(intArrayOf(0, 7), vm.board.copyOf(2))

        play(flip(0, 1) + flip(1, 15))
        tap(0, 1)
        assertArrayEquals(intArrayOf(1, 15), vm.board.copyOf(2))
        assertEquals(2, vm.history().moves.size)
    }

    @Test
    fun ownPieceIsSelectedNotCaptured() {
        play(flip(0, 2) + flip(8, 10) + flip(1, 3) + flip(16, 12))
        tap(0, 1)
        assertEquals(1, vm.selection.value)
        assertArrayEquals(intArrayOf(2, 3), vm.board.copyOf(2))
        assertEquals(4, vm.history().moves.size)
    }

    // chariots a2 and d2 after two captures; each then steps back and forth
    private val chariots = flip(0, 4) + flip(24, 12) + flip(1, 15) + flip(25, 7) + move(0, 1) + move(24, 25)
    private val shuffle = listOf(1 to 0, 25 to 24, 0 to 1, 24 to 25)
    /**
     * Plies cycle a2 to a1, d2 to d1 and back, so the position with chariots on a2 and d2 returns
     * every four plies without a capture.
     */
    private fun shuffled(plies: Int) = chariots + (0 until plies).joinToString("") { shuffle[it % 4].let { (a, b) -> move(a, b) } }

    @Test
    fun sixtyQuietMovesDraw() {
        vm.moveCounter.observeForever {}
        // Six opening plies and 59 quiet ones leave the second player to move. Under the default
        // rule "none", the repeated positions do not end the game, so only the quiet-move count
        // does.
        play(shuffled(59))
        assertEquals(Pair(59, 60), vm.moveCounter.value)
        confirmWarned(24, 25, 2)
        assertEquals(GameOutcome.DRAW_LONG, vm.gameOutcome)
    }

    @Test
    fun thirdRepetitionDrawsAndAChaserLoses() {
        play(shuffled(7), "draw")
        // The a2/d2 position stands after the opening, after four shuffle plies and after eight.
        // The key holds seven, so the eighth ply makes its third time and warns with reason 3.
        confirmWarned(24, 25, 3)
        assertEquals(GameOutcome.DRAW_REPETITION, vm.gameOutcome)

        // the first player's chariot follows the second's horse around a2 a1 b1 b2
        val chase = flip(1, 4) + flip(9, 13) + flip(0, 15) + flip(8, 7) + move(1, 0) + move(9, 8) + flip(31, 7) +
            move(8, 9) + move(0, 1) + move(9, 8) + move(1, 0) + move(8, 9) + move(0, 1) + move(9, 8)
        // The chariot outranks the horse and lands next to it on each move. The key holds three
        // such moves, and the fourth warns with reason 4.
        play(chase, "chase")
        confirmWarned(1, 0, 4)
        assertEquals(GameOutcome.FIR_LOSE_CHASE, vm.gameOutcome)
    }

    @Test
    fun runningOutOfTimeLoses() {
        // The first player has 1_500 on the clock and is to move after two plies, so two seconds
        // of looper time run the clock out.
        play(flip(0, 7) + flip(1, 9), restTime0 = 1_500L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(GameOutcome.FIR_LOSE_TIMEOUT, vm.gameOutcome)
    }

    @Test
    fun aiRepliesWithAScoreAndBestMove() {
        play("", opponent = "1")
        tap(5)
        idleUntil { vm.isBusy.value == false }
        val history = vm.history()
        assertEquals(2, history.moves.size)
        assertEquals(history.moves[1] shr 16, history.bestMoves[1] shr 16)
        assertTrue(history.scores[1] in 0f..1f)
    }

    @Test
    fun aiResignsALostGame() {
        // the second colour lost its general; Ann's general now takes its advisor
        play(flip(0, 7) + flip(1, 9) + move(0, 1) + flip(8, 10) + flip(9, 1) + flip(31, 15), opponent = "1")
        tap(9, 8)
        assertEquals(GameOutcome.SEC_LOSE_RESIGN, vm.gameOutcome)
    }

    @Test
    fun psychicFlipsShowTheChosenType() {
        play("", opponent = "1", psychic = true)
        tap(5)
        assertEquals(5, vm.selection.value)  // the flip choice opens
        // Source and destination are both 5, and type 12 sits from bit 10 up: 12 * 1024 + 5 * 32 +
        // 5 = 12453, which puts the second colour's chariot on square 5.
        vm.performAction(ActionType.PlayAndGenerate, (12 shl 10) or (5 shl 5) or 5)
        assertEquals(12, vm.board[5])
        idleUntil { vm.isBusy.value == false }

        // the AI flipped; a long press on that square renames it
        assertEquals(65, vm.selection.value)
        val square = vm.history().moves[1] shr 24
        // The AI's flip keeps its square from bit 24 up. The new type is 4 if the square shows 3
        // and 3 otherwise, so the rename always changes the piece.
        val type = if (vm.board[square] == 3) 4 else 3
        vm.pressButton(32 + square)
        vm.performAction(ActionType.FlipToFlip, (type shl 10) or (square shl 5) or square)
        assertEquals(type, vm.board[square])
    }

    private companion object {
        /**
         * The base64 digits in order, so index n is the n-th digit; flip indices reach 32 + 31 =
         * 63, the last one.
         */
        const val DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
    }
}
