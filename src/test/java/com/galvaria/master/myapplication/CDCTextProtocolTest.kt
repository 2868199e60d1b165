/*
 * Tests CDCTextProtocol directly, without an activity, using the real application, its repository
 * and the native engine. game writes the settings to preferences, builds a protocol, restarts it
 * and waits until it is ready. watched observes the derived LiveData and records the protocol, so
 * stop can wait for every one to go idle. flip and move drive play through pressButton, and settle
 * spins the main looper until a condition holds, failing after 30 seconds. A flip action is packed
 * as type shl 10 or (s shl 5) or s.
 */
package com.galvaria.master.myapplication

import android.os.Looper
import app.game.ActionType
import app.game.DarkChessGame
import app.game.GameOutcome
import app.game.PlayerStatistics
import app.game.playerOfferDraw
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The game's jobs, run from the view model as the app joins it: MainApplication, its repository, the native engine. */
@RunWith(RobolectricTestRunner::class)
class CDCTextProtocolTest {
    private lateinit var app: MainApplication
    /**
     * Every protocol built by watched, so stop can check each one's busy flag.
     */
    private val made = mutableListOf<CDCTextProtocol>()

    @Before
    fun start() {
        app = RuntimeEnvironment.getApplication() as MainApplication
        // Clears the static database instance that an earlier test in the same process left
        // behind.
        AppDatabase.instance = null
    }

    @After
    fun stop() {
        // the engine is one per process: no AI may still be thinking when the next test starts its game
        settle { made.all { it.isBusy.value == false } }
        forgetDatabase()
    }

    private fun settle(done: () -> Boolean) {
        // The deadline uses real time, because the condition may wait on work that looper idling
        // alone does not advance.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep leaves other threads time to progress between looper passes.
            Thread.sleep(5)
        }
    }

    private fun game(ai: Boolean, psychic: Boolean = false, rule: String = "draw"): CDCTextProtocol {
        val prefs = app.service
        prefs.preferences.edit().putBoolean(prefs.playAiPair.first, ai).putBoolean(prefs.psychicPair.first, psychic)
            .putString(prefs.repetitionRulePair.first, rule).putString(prefs.cpuStrengthPair.first, "2").commit()
        val protocol = watched(CDCTextProtocol(app))
        protocol.restartGame()
        // When the AI starts, its first move also has to finish before the game counts as ready.
        settle { !protocol.isGameOver() && protocol.isBusy.value == false }
        return protocol
    }

    // a psychic flip of square s to the given type, the way the flip-choice grid plays it
    private fun CDCTextProtocol.flip(s: Int, type: Int) {
        pressButton(s)
        // In psychic mode, pressing a face-down square only selects it, and the chosen flip is
        // sent next.
        assertEquals(s, selection.value)
        // Against the AI the action also asks for the AI's reply. For example, flip(1, 12) sends
        // 12 shl 10 or 1 shl 5 or 1 = 12288 + 32 + 1 = 12321.
        performAction(if (isAgainstAi()) ActionType.PlayAndGenerate else ActionType.Play, type shl 10 or (s shl 5) or s)
        settle { isBusy.value == false }
    }

    private fun CDCTextProtocol.move(from: Int, to: Int) {
        pressButton(from)
        pressButton(to)
        settle { isBusy.value == false }
    }

    // observed as the activity observes them: derived LiveData only update while observed
    private fun watched(protocol: CDCTextProtocol): CDCTextProtocol {
        // The observers do nothing; they only keep these four values updating.
        listOf(protocol.hasAiOpponent, protocol.canRedo, protocol.evaluation, protocol.bestMove).forEach { it.observeForever {} }
        settle { protocol.isBusy.value == false }
        made += protocol
        return protocol
    }

    /**
     * Blocks for the first value the flow emits, and gives up after 10 seconds.
     */
    private fun <T> Flow<T>.now(): T = runBlocking { withTimeout(10_000) { first() } }

    @Test
    fun newGameFollowsTheSettingsAndAlternatesWhoPlaysFirst() {
        val two = game(ai = false)
        assertEquals(listOf("Player 1", "Player 2"), two.playerNames.value!!.toList())
        assertEquals(false, two.isAgainstAi())
        // In a two-player game both clocks start equal. The AI game below gives the AI a different
        // starting time.
        assertEquals(listOf(900100L, 900100L), two.clocks.map { it.remainingMs })
        val first = two.currentPlayer()
        two.restartGame()
        // Also waits for gameId to leave -1, so the restarted game is fully in place before
        // comparing.
        settle { two.isBusy.value == false && two.gameId != -1 }
        // Restarting the same protocol hands the first move to the other player.
        assertNotEquals(first, two.currentPlayer())

        val ai = game(ai = true)
        // Against the AI the second name is the CPU strength setting, "2".
        assertEquals(listOf("Player 1", "2"), ai.playerNames.value!!.toList())
        assertEquals(true, ai.isAgainstAi())
        assertEquals(300100L, ai.clocks[1].remainingMs)
        // whoever starts, it is the player's turn once the game is ready
        assertEquals(0, ai.currentPlayer())
    }

    @Test
    fun aRandomFlipRevealsAPieceAndGivesItsColourToTheFlipper() {
        val protocol = game(ai = false)
        val flipper = protocol.currentPlayer()
        protocol.pressButton(12)
        settle { protocol.isBusy.value == false }
        val piece = protocol.board[12]
        assertTrue(piece in 1..15 && piece != 8)
        // A revealed piece's colour is piece shr 3, and the flipper takes that side: 4 gives 0 and
        // 12 gives 1.
        assertEquals(piece shr 3, protocol.sides.value!![flipper])
        assertEquals(piece, protocol.squares[12].value)
        // The flipped piece leaves the hidden pool, so its hidden count is its full count from
        // PIECE_COUNTS minus one.
        assertEquals(CDCTextProtocol.PIECE_COUNTS[piece] - 1, protocol.hiddenCounts[piece])
    }

    @Test
    fun movesAndCapturesFollowTheRulesAndUndoRedoWalkTheHistory() {
        val protocol = game(ai = false, psychic = true)
        // flip(0, 4) sends 4 shl 10 = 4096, and flip(1, 12) sends 12321.
        protocol.flip(0, 4)   // red chariot
        protocol.flip(1, 12)  // black chariot
        // a chariot may take a chariot: the board, the captured slots and the history follow
        protocol.move(0, 1)
        assertEquals(listOf(0, 4), listOf(protocol.board[0], protocol.board[1]))
        assertEquals(1, protocol.capturedCounts[12])
        // Two flips and one move give step 3.
        assertEquals(3, protocol.step())

        // undo(1) goes back one step. redo(5) asks for more steps than exist and stops at the end,
        // step 3.
        protocol.undo(1)
        assertEquals(listOf(4, 12), listOf(protocol.board[0], protocol.board[1]))
        assertEquals(0, protocol.capturedCounts[12])
        assertEquals(true, protocol.canRedo.value)
        protocol.redo(5)
        assertEquals(listOf(0, 4), listOf(protocol.board[0], protocol.board[1]))
        assertEquals(3, protocol.step())
    }

    @Test
    fun aRepeatingMoveWaitsAsPendingActionWithItsReason() {
        val protocol = game(ai = false, psychic = true, rule = "draw")
        protocol.flip(0, 4)
        protocol.flip(31, 12)
        protocol.flip(1, 15)
        protocol.flip(30, 7)
        protocol.move(0, 1)
        protocol.move(31, 30)
        // The two chariots shuttle back and forth so the same position keeps recurring. The final
        // 31 to 30 is then held back as WarnPlay with code 3 instead of being played, and the
        // protocol stays busy while it waits.
        repeat(2) { protocol.move(1, 0); protocol.move(30, 31); protocol.move(0, 1); if (it == 0) protocol.move(31, 30) }
        protocol.pressButton(31)
        protocol.pressButton(30)
        val pending = protocol.pendingAction.value!!
        assertEquals(ActionType.WarnPlay, pending.first)
        assertEquals(3, pending.second shr 10)
        assertEquals(true, protocol.isBusy.value)
        // confirmed, the move is played and the game ends as a draw
        protocol.setBusy(false)
        protocol.performAction(ActionType.Play, pending.second)
        assertEquals(GameOutcome.DRAW_REPETITION, protocol.gameOutcome)
    }

    @Test
    fun theAiRepliesWhileBusyAndRecordsScoresAndBestMoves() {
        val protocol = game(ai = true)
        val before = protocol.step()
        val square = (0 until 32).first { protocol.board[it] == 8 }
        val busy = mutableListOf<Boolean>()
        protocol.isBusy.observeForever { busy += it }
        protocol.pressButton(square)
        settle { protocol.isBusy.value == false }
        // The first false is the current value, which LiveData delivers to a new observer. Then
        // comes true while the AI thinks, and false once it has moved.
        assertEquals(listOf(false, true, false), busy)
        assertEquals(before + 2, protocol.step())
        assertEquals(0, protocol.currentPlayer())
        // the AI's clock stopped when it moved, the player's runs
        assertEquals(listOf(true, false), protocol.clocks.map { it.timer != null })
        val history = protocol.history()
        assertTrue(history.scores.isNotEmpty() && history.scores.all { it in 0f..1f })
        protocol.scoreShown.value = true
        protocol.bestMoveShown.value = true
        settle { true }
        // The evaluation shown is the score at the previous step, or 0 when there is none.
        assertEquals(history.scores.getOrElse(protocol.step() - 1) { 0f }, protocol.evaluation.value!!.first)
        assertTrue(protocol.bestMove.value!! != -1)
        // Stops the clocks so their timers do not keep running into later tests.
        protocol.clocks.forEach { it.stop() }
    }

    @Test
    fun eachMoveIsSavedAndTheEndUpdatesThePlayersStatistics() {
        val protocol = game(ai = true)
        protocol.pressButton((0 until 32).first { protocol.board[it] == 8 })
        settle { protocol.isBusy.value == false }
        val dao = app.repository.darkChessGameDao
        // The move is saved once the stored move history equals the protocol's analysis key.
        settle { (dao.getGameFlow(protocol.gameId).now() as DarkChessGame?)?.base64MoveHistory == protocol.history().analysisKey }

        // the AI resigns: the game is stored finished and the player's win is counted
        protocol.updateOutcome(GameOutcome.SEC_LOSE_RESIGN)
        // Waits for finishedGame before reading the stored outcome and statistics.
        settle { protocol.finishedGame.value != null }
        assertEquals(GameOutcome.SEC_LOSE_RESIGN, (dao.getGameFlow(protocol.gameId).now() as DarkChessGame).gameProgress)
        val stats = app.repository.playerStatisticsDao.observeStatistics("Player 1").now() as PlayerStatistics
        assertEquals(1, stats.count)
        assertEquals(true, protocol.isGameOver())
    }

    @Test
    fun aRefusedDrawOfferLeavesTheResultPending() {
        val protocol = game(ai = false)
        // playerOfferDraw is called while busy; the asserts below show it clears busy when the
        // offer is refused.
        protocol.setBusy(true)
        runBlocking { playerOfferDraw(protocol) }
        // at the start neither side is lost, so the offer is refused
        assertEquals(true, protocol.resultPending.value)
        assertEquals(false, protocol.isBusy.value)
        assertEquals(false, protocol.isGameOver())
    }

    @Test
    fun aSavedGameReloadsAsItWas() {
        val protocol = game(ai = true, psychic = true)
        protocol.flip(5, 3)
        settle { protocol.step() >= 2 }
        val saved = protocol.snapshot()

        val other = watched(CDCTextProtocol(app))
        other.loadGame(saved)
        assertArrayEquals(protocol.board, other.board)
        assertEquals(protocol.currentPlayer(), other.currentPlayer())
        assertEquals(protocol.sides.value!!.toList(), other.sides.value!!.toList())
        assertEquals(protocol.clocks.map { it.remainingMs }, other.clocks.map { it.remainingMs })
        assertArrayEquals(protocol.history().scores, other.history().scores, 0f)
        assertArrayEquals(protocol.history().bestMoves, other.history().bestMoves)
        // endTime is copied from saved, so the comparison covers every other field of the reloaded
        // game.
        assertEquals(saved, other.snapshot().let { DarkChessGame(it.uid, it.playersName0, it.playersName1, it.restTime0, it.restTime1,
            it.whoIsFirst, it.isPsychic, it.repetitionRule, it.gameProgress, saved.endTime, it.base64MoveHistory, it.scoreHistory,
            it.isScoreRevealed, it.bestMoves, it.isBestMoveRevealed, it.version) })
        protocol.clocks.forEach { it.stop() }
    }
}
