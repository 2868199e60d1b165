/*
 * Keeps a dark chess game's state for the UI: native calls produce the move history, and Kotlin
 * replays it onto a 32-square board, hidden-piece counts and captured-piece counts, then pushes
 * changed squares and captured slots into LiveData. Each move is a packed int; applyMove and
 * unapplyMove walk the history forward or back and return a bit mask of touched squares, which
 * refreshSquares and refreshCaptured use to repaint only what changed. Flags such as isPlayable,
 * canUndo, evaluation and bestMove are MediatorLiveData recomputed from currentStep, historyList
 * and settings. Two Clock objects time the players; when the outcome first turns final, both stop
 * and the game is saved and scored through the application repository.
 */
package com.galvaria.master.myapplication

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.game.ActionType
import app.game.CostLevel
import app.game.DarkChessGame
import app.game.GameOutcome
import app.game.GameWithoutHistory
import app.game.generateMove
import java.io.InputStream
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State lives in an AndroidViewModel, and most methods set LiveData values directly, so they must
 * run on the main thread.
 */
class CDCTextProtocol(app: Application) : AndroidViewModel(app) {
    /**
     * Times one player; timeoutOutcome is what stop reports when it finds no time left.
     */
    inner class Clock(val timeoutOutcome: GameOutcome) {
        var tickInterval = 0L //interval between tick callbacks
        var timer: CdcCountdownTimer? = null
        /**
         * Only rewritten by stop or by the caller; while a timer runs, stop derives the new value
         * from startedAt and remainingAtStart.
         */
        var remainingMs = 1L
        val seconds = MutableLiveData(0)

        //only valid while timer != null:
        var startedAt = -1L
        var remainingAtStart = -1L

        val isRunning = MutableLiveData(false)

        /**
         * With no timer running this only clears isRunning and leaves remainingMs as it is.
         */
        fun stop() {
            isRunning.value = false
            val timer = timer
            // The field is cleared before cancelling, so a second stop returns early instead of
            // charging the elapsed time again.
            this.timer = null
            if (timer == null)
                return
            timer.cancel()
            // For example, remainingAtStart 5000 with 1200 ms elapsed leaves 3800.
            val left = remainingAtStart - (System.currentTimeMillis() - startedAt)
            // Clamped to 0 below and to the previous remainingMs above, so the result never
            // exceeds what was left before.
            remainingMs = when {
                left < 0L -> 0L
                left > remainingMs -> remainingMs
                else -> left
            }
            // Only an exact zero counts as a timeout; if the game is already over, updateOutcome
            // changes only gameOutcome.
            if (remainingMs == 0L)
                updateOutcome(timeoutOutcome)
        }

        /**
         * Integer division truncates, so 1999 ms shows 1; writing only on change keeps observers
         * from seeing the same value twice.
         */
        fun updateSeconds() {
            val second = (remainingMs / 1000L).toInt()
            if (seconds.value != second)
                seconds.value = second
        }
    }

    companion object {
        private val TAG = CDCTextProtocol::class.simpleName!!

        //number of pieces of each type per side; index 0 and 8 are empty
        @JvmField
        val PIECE_COUNTS = intArrayOf(0, 1, 2, 2, 2, 2, 2, 5, 0, 1, 2, 2, 2, 2, 2, 5)
    }

    /**
     * Starts at 1 and is replaced by the Int returned from the native a call in init.
     */
    val preloadResult = MutableLiveData(1)

    val isBusy = MutableLiveData(false)

    /**
     * Every square starts at 8, the same code a move's low nibble uses to mark a flip.
     */
    val board = IntArray(32) { 8 }
    /**
     * UI copies of board, updated only through refreshSquares.
     */
    val squares = Array(32) { MutableLiveData(0) }
    var gameId = -1
    var repetitionRule = ""
    /**
     * A copy, so applyMove decrementing it never changes the shared PIECE_COUNTS.
     */
    val hiddenCounts = PIECE_COUNTS.copyOf()
    /**
     * Indexed by piece code, the same codes PIECE_COUNTS uses.
     */
    val capturedCounts = IntArray(16)
    /**
     * Kotlin code only reads this array: slots 0 to 31 give per-square actions for pressButton,
     * slot 32 a result code for refresh, and slot 33 the selection read after j.
     */
    @Keep
    private val buttonActions = IntArray(34) { if (it == 33) 64 else 0 }
    val historyList = MutableLiveData(HistoryList())
    val playerNames = MutableLiveData(arrayOf("", ""))
    /**
     * hasAiOpponent treats -1 as the second name not matching any level.
     */
    val aiLevel = Transformations.map(playerNames) { names -> CostLevel.CostLookup.fromName(names[1]) }
    val hasAiOpponent = Transformations.map(aiLevel) { it != -1 }
    val isPsychic = MutableLiveData(false)
    /**
     * True only when both inputs are true; each branch reads the other's current value so a change
     * to either recomputes it.
     */
    val aiIsPsychic = MediatorLiveData<Boolean>().apply {
        addSource(hasAiOpponent) { value = it && isPsychic.value == true }
        addSource(isPsychic) { value = hasAiOpponent.value == true && it }
    }
    val scoreShown = MutableLiveData(false)
    val bestMoveShown = MutableLiveData(false)
    val gameVersion = MutableLiveData(6)
    val currentStep = MutableLiveData(0)
    val moveLimit = MutableLiveData(60)
    /**
     * Each source keeps the other half of the current pair, using 0 before that half has been set.
     */
    val moveCounter = MediatorLiveData<Pair<Int, Int>>().also { counter ->
        //moves played since the last capture or flip
        val quietMoves = MediatorLiveData<Int>().apply {
            addSource(currentStep) { step ->
                var count = 0
                // A low nibble of 0 means neither capture nor flip. For example, at step 4 with
                // the last two moves quiet and the one before a capture, the count is 2.
                while (count < step && history().moves[step - 1 - count] and 15 == 0)
                    count++
                value = count
            }
        }
        counter.addSource(quietMoves) { counter.value = Pair(it, counter.value?.second ?: 0) }
        counter.addSource(moveLimit) { counter.value = Pair(counter.value?.first ?: 0, it) }
    }
    /**
     * 2 stands for not yet known, the value before any move exists.
     */
    val sides = MutableLiveData(intArrayOf(2, 2))
    /**
     * Seven display slots per player, each holding (piece code, count), with (0, 0) for an empty
     * slot.
     */
    val capturedSlots = Array(2) { Array(7) { MutableLiveData(Pair(0, 0)) } }

    /**
     * Indexed by player, so clock 0 reports the first player's timeout.
     */
    val clocks = arrayOf(Clock(GameOutcome.FIR_LOSE_TIMEOUT), Clock(GameOutcome.SEC_LOSE_TIMEOUT))
    var swapSides = true
    val gameOver = MutableLiveData(true)
    /**
     * The comparisons with false and true make a null gameOver or isBusy count as not playable.
     */
    val isPlayable = MediatorLiveData<Boolean>().apply {
        addSource(isBusy) { value = !it && gameOver.value == false }
        addSource(gameOver) { value = isBusy.value == false && !it }
    }
    val isReviewable = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(isBusy) { value = !it && gameOver.value == true }
        addSource(gameOver) { value = isBusy.value == false && it }
    }
    /**
     * A plain field, so updateOutcome can compare old and new values at once.
     */
    var gameOutcome = GameOutcome.IDLE
    val isThinking = MutableLiveData(false)
    val finishedGame = MutableLiveData<GameWithoutHistory?>(null)
    val resultPending = MutableLiveData(false)
    val pendingAction = MutableLiveData<Pair<ActionType, Int>?>(null)
    val canRedo = MediatorLiveData<Boolean>().apply {
        // refresh sets currentStep after historyList, so this reads the new history.
        addSource(currentStep) { value = it < history().moves.size }
    }
    val canUndo = MediatorLiveData<Boolean>().apply {
        addSource(currentStep) { value = it > 0 }
    }
    /**
     * gameVersion plays no part in available, but its changes still trigger a recomputation.
     */
    val isEvaluationAvailable = MediatorLiveData<Boolean>().also { result ->
        val available = { aiLevel.value.let { it != null && it != -1 } && history().scores.isNotEmpty() }
        result.value = false
        result.addSource(aiLevel) { result.value = available() }
        result.addSource(gameVersion) { result.value = available() }
        result.addSource(historyList) { result.value = available() }
    }
    val evaluation = MediatorLiveData<Pair<Float, Boolean>>().apply {
        // The score after step n sits at index n - 1, so step 0 or a missing entry gives 0.
        addSource(currentStep) { value = Pair(history().scores.getOrElse(it - 1) { 0f }, scoreShown.value == true) }
        addSource(scoreShown) { value = Pair(value?.first ?: 0f, it) }
    }
    val showsRevealOption = MediatorLiveData<Boolean>().also { result ->
        val combine = { available: Boolean?, shown: Boolean?, over: Boolean? ->
            available == true && (shown == false || over == true)
        }
        result.addSource(isEvaluationAvailable) { result.value = combine(it, evaluation.value?.second, gameOver.value) }
        result.addSource(evaluation) { result.value = combine(isEvaluationAvailable.value, it.second, gameOver.value) }
        result.addSource(gameOver) { result.value = combine(isEvaluationAvailable.value, evaluation.value?.second, it) }
    }

    //-1: hidden, -3: no entry for this step, -2: entry without a destination square
    val bestMove = MediatorLiveData<Int>().also { result ->
        val bestMoveAt = { step: Int, shown: Boolean ->
            if (!shown) -1
            else if (step !in history().bestMoves.indices) -3
            else history().bestMoves[step].let { if (it shr 24 >= 32) -2 else it }
        }
        // Unlike evaluation, bestMoves is indexed by the step itself.
        result.addSource(currentStep) { result.value = bestMoveAt(it, bestMoveShown.value == true) }
        result.addSource(bestMoveShown) { result.value = bestMoveAt(step(), it) }
    }
    val lastMove = MediatorLiveData<Int>().apply {
        // -1 before any move has been played.
        addSource(currentStep) { value = if (it > 0) history().moves[it - 1] else -1 }
    }

    /**
     * Starts at 64; pieceCounts masks it with 31 before using it as a square.
     */
    val selection = MutableLiveData(64)

    /**
     * The view model stays busy until the raw resource has been passed to native a on a background
     * thread.
     */
    init {
        setBusy(true)
        // Must come before any external call, including c just below.
        System.loadLibrary("native-lib")

        // The cast throws if the application is not a MainApplication.
        val settings = (app as MainApplication).service
        val rule = settings.preferences.getString(settings.repetitionRulePair.first, null) ?: settings.repetitionRulePair.second
        moveLimit.value = c(settings.cpuStrength, rule, settings.isPlayingAI,
            settings.preferences.getBoolean(settings.psychicPair.first, settings.psychicPair.second),
            300100L)
        playerNames.value = arrayOf(settings.player1Name, settings.player2Name)
        // Default dispatcher for the resource read; LiveData is written only after switching back
        // to Main.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val stream = app.resources.openRawResource(R.raw.newbie)
                val result = stream.use { a(it) }
                withContext(Dispatchers.Main) {
                    preloadResult.value = result
                    setBusy(false)
                }
            } catch (_: CancellationException) {
                withContext(Dispatchers.Main) { setBusy(false) }
            }
        }
    }

    /**
     * Bit n of mask selects square n, so -1 repaints all 32.
     */
    fun refreshSquares(mask: Int) {
        for ((square, pair) in board.zip(squares).withIndex()) {
            if (mask shr square and 1 != 0)
                pair.second.value = pair.first
        }
    }

    /**
     * For each player, fills slots in piece-code order with types whose captured count lies
     * between 1 and that type's total, then blanks the rest. For example, side 1 scans codes 9 to
     * 15.
     */
    fun refreshCaptured() {
        sides.value!!.forEachIndexed { who, side ->
            val slots = capturedSlots[who].iterator()
            // A side of 2 leaves every slot blank.
            if (side in 0 until 2) {
                //skip the empty type at the start of each side's range
                for (type in side * 8 + 1 until side * 8 + 8) {
                    val count = capturedCounts[type]
                    if (count in 1..PIECE_COUNTS[type])
                        slots.next().value = Pair(type, count)
                }
            }
            while (slots.hasNext())
                slots.next().value = Pair(0, 0)
        }
    }

    /**
     * Copies a stored game into the view model, resets both clocks with 500 ms ticks, passes a
     * non-empty move history to native d, then refresh(-1) rebuilds from k and repaints every
     * square.
     */
    fun loadGame(game: DarkChessGame) {
        // IDLE counts as over, so loading an ongoing game from IDLE sets gameOver to false.
        updateOutcome(game.gameProgress)
        gameId = game.uid
        repetitionRule = game.repetitionRule
        playerNames.value = arrayOf(game.playersName0, game.playersName1)
        val isAIMatch = CostLevel.costByName.containsKey(game.playersName1)
        isPsychic.value = game.isPsychic
        swapSides = game.whoIsFirst
        scoreShown.value = game.isScoreRevealed
        bestMoveShown.value = game.isBestMoveRevealed
        gameVersion.value = game.version
        // stop runs first because it can rewrite remainingMs; the stored time is then set over it.
        clocks[0].stop(); clocks[0].remainingMs = game.restTime0; clocks[0].tickInterval = 500L; clocks[0].updateSeconds()
        clocks[1].stop(); clocks[1].remainingMs = game.restTime1; clocks[1].tickInterval = 500L; clocks[1].updateSeconds()
        // For a human match the level passed to c is "4".
        moveLimit.value = c(if (isAIMatch) game.playersName1 else "4", repetitionRule, isAIMatch, game.isPsychic, game.restTime1)
        if (game.base64MoveHistory.isNotEmpty()) {
            d(game.base64MoveHistory, game.scoreHistory.toFloatArray(), game.bestMoves.toIntArray())
        }

        refresh(-1)
    }

    /**
     * setBusy(true) is both the check and the lock: a call while already busy returns at once.
     * startGame clears busy when a human moves first.
     */
    fun restartGame() {
        if (!setBusy(true))
            return
        viewModelScope.launch {
            val settings = getApplication<MainApplication>().service
            val uid = getApplication<MainApplication>().repository.nextGameId()

            val name0 = settings.player1Name
            val name1 = settings.player2Name
            val restTime1 = if (settings.isPlayingAI) 300100L else 900100L
            val firstKey = settings.firstPlayerPair.first
            // The stored first-player flag is inverted and saved, so the first player alternates
            // from one new game to the next.
            val playsFirst = !settings.preferences.getBoolean(firstKey, settings.firstPlayerPair.second)
            val editor = settings.preferences.edit()
            editor.putBoolean(firstKey, playsFirst)
            // SharedPreferences apply writes in the background.
            editor.apply()
            val psychic = settings.preferences.getBoolean(settings.psychicPair.first, settings.psychicPair.second)
            val rule = settings.preferences.getString(settings.repetitionRulePair.first, null) ?: settings.repetitionRulePair.second

            val game = DarkChessGame(uid, name0, name1, 900100L, restTime1, playsFirst, psychic, rule,
                GameOutcome.ONGOING, Instant.now(), "", ArrayList<Float>(), false, ArrayList<Int>(), false, 6)
            startGame(game)
        }
    }

    /**
     * If player 1 is an AI and moves first, move generation starts and busy stays set; otherwise
     * the mover's clock starts and busy is cleared.
     */
    fun startGame(game: DarkChessGame) {
        loadGame(game)
        if (currentPlayer() == 1 && isAgainstAi()) {
            viewModelScope.launch { generateMove(this@CDCTextProtocol) }
        } else {
            startClock()
            setBusy(false)
        }
    }

    /**
     * h runs on Default; on true the board is refreshed, the game saved and the next clock
     * started. Busy is cleared either way.
     */
    private suspend fun playEngineMove() {
        val moved = withContext(Dispatchers.Default) { h() }
        if (moved) {
            refresh(0)
            if (!isGameOver()) {
                insertNowGame()
                startClock()
            }
        }
        setBusy(false)
    }

    /**
     * While fewer than two moves exist only isRunning is set, so the first two moves play without
     * a timer; a timer already running is left alone.
     */
    fun startClock() {
        val clock = clocks[currentPlayer()]
        val beforeSecondMove = history().moves.size < 2
        clock.updateSeconds()
        if (beforeSecondMove)
            clock.isRunning.value = true
        else if (clock.timer == null) {
            clock.isRunning.value = true
            val timer = CdcCountdownTimer(clock, clock.remainingMs, clock.tickInterval)
            clock.timer = timer
            // stop measures elapsed time from these two values.
            clock.startedAt = System.currentTimeMillis()
            clock.remainingAtStart = clock.remainingMs
            timer.start()
        }
    }

    /**
     * Only a change between over and not over touches gameOver; moving to over also stops both
     * clocks, snapshots the game, then saves it and updates the first player's score in a
     * coroutine.
     */
    fun updateOutcome(value: GameOutcome) {
        if (gameOutcome == value)
            return
        val wasOver = gameOutcome != GameOutcome.ONGOING
        val isOver = value != GameOutcome.ONGOING
        gameOutcome = value
        if (wasOver == isOver)
            return
        gameOver.value = isOver
        if (!wasOver && isOver) {
            clocks[0].stop()
            clocks[1].stop()
            // Taken before launching, so the saved copy reflects the state at this moment.
            val game = snapshot()
            viewModelScope.launch {
                val item = GameWithoutHistory(game.uid, game.playersName0, game.playersName1, game.whoIsFirst, game.isPsychic,
                    game.repetitionRule, game.gameProgress, game.endTime, game.isScoreRevealed,
                    game.isBestMoveRevealed, game.version)
                val level = CostLevel.CostLookup.fromName(item.playersName1)
                val repository = getApplication<MainApplication>().repository
                repository.overwriteGame(game)
                val outcome = item.gameProgress
                // A first-player win gives +1, a second-player win -1, and anything else 0.
                val delta = (if (outcome in GameOutcome.firstPlayerWinOutcomes) 1 else 0) - (if (outcome in GameOutcome.secondPlayerWinOutcomes) 1 else 0)
                repository.updateScore(item.playersName0, level, delta)
                finishedGame.value = item
            }
        }
    }

    fun undo(steps: Int) {
        val count = minOf(step(), steps)
        var mask = 0L
        // Undone newest first, because each unapply restores what its own move overwrote. For
        // example, step 5 and steps 10 go back to step 0.
        for (index in step() - 1 downTo step() - count)
            mask = mask or unapplyMove(history().moves[index])
        // Lowered only after unapplying, so observers see a board array already rolled back.
        currentStep.value = step() - count
        // The upper 32 bits hold the touched squares; bit 1 marks a capture, so captured slots are
        // redrawn only then.
        refreshSquares((mask ushr 32).toInt())
        if (mask and 2L != 0L)
            refreshCaptured()
    }

    /**
     * Rewinds the board to the first index where k's history differs, installs it and replays to
     * its end. For example, old [A,B,C] at step 3 and new [A,X] give diverge 1, so C and B are
     * unapplied, then X applied.
     */
    fun refresh(mask: Int) {
        val newHistory = k()
        val oldStep = step()
        //first index where the new history differs from the current one
        val diverge = newHistory.moves.zip(history().moves).indexOfFirst { it.first != it.second }
        // When no pair differs, indexOfFirst gives -1 and coerceIn turns it into 0, so everything
        // is rewound and replayed; after an undo, start is capped at the current step because
        // later moves are not on the board.
        val start = diverge.coerceIn(0, oldStep)
        var changes = 0L
        for (r in oldStep - 1 downTo start)
            changes = changes or unapplyMove(history().moves[r])
        historyList.value = newHistory
        for (r in start until history().moves.size)
            changes = changes or applyMove(history().moves[r])
        currentStep.value = history().moves.size

        j()
        selection.value = buttonActions[33]
        val newSides = intArrayOf(2, 2)
        // Sides stay unknown until a first move exists; swapSides flips which player holds the
        // first side.
        if (firstMove() != null) {
            newSides[0] = (firstSide() + (if (swapSides) 1 else 0)) % 2
            newSides[1] = (newSides[0] + 1) % 2
        }
        if (!newSides.contentEquals(sides.value))
            sides.value = newSides
        refreshSquares(mask or (changes ushr 32).toInt())
        if (changes and 2L != 0L)
            refreshCaptured()

        // Once the game is over, the result code is ignored.
        if (isGameOver())
            return
        // 2 and 3 are draws, 4 and 5 mean side refCode - 4 loses by chase, and a code equal to a
        // player's side is that player's win. For example, 5 with newSides[0] equal to 1 means the
        // first player loses.
        val refCode = buttonActions[32]
        val outcome = when {
            refCode == 2 -> GameOutcome.DRAW_LONG
            refCode == 3 -> GameOutcome.DRAW_REPETITION
            refCode == 4 || refCode == 5 -> if (newSides[0] == refCode - 4) GameOutcome.FIR_LOSE_CHASE else GameOutcome.SEC_LOSE_CHASE
            refCode == newSides[0] -> GameOutcome.FIR_WIN_NORMAL
            refCode == newSides[1] -> GameOutcome.SEC_WIN_NORMAL
            else -> GameOutcome.ONGOING
        }
        if (outcome != GameOutcome.ONGOING)
            updateOutcome(outcome)
    }

    /**
     * pos below 32 reads that square's stored action; other values are already packed. For
     * example, (1 shl 24) + 7 gives ordinal 1 and argument 7. Unknown ordinals fall back to
     * GoToState.
     */
    fun pressButton(pos: Int) {
        val action = if (pos < 32) buttonActions[pos] else pos
        //the action type is stored in the top byte, its argument below
        val ordinal = action shr 24
        val argument = action - (ordinal shl 24)
        performAction(ActionType.values().find { it.ordinal == ordinal } ?: ActionType.GoToState, argument)
    }

    /**
     * Ordinal 1 plays a move and then either resigns or asks for a reply; 2 plays without a reply;
     * 3 calls g and saves without touching clocks; 4 and 5 stay busy and hand the action to the UI
     * through pendingAction.
     */
    fun performAction(type: ActionType, argument: Int) {
        when (type.ordinal) {
            0 -> goToState(argument)
            1 -> {
                clocks[currentPlayer()].stop()
                f(argument)
                refresh(0)
                if (!isGameOver()) {
                    insertNowGame()
                    startClock()
                }
                if (!isGameOver()) {
                    // Checked after refresh, so currentPlayer is now the side to move.
                    if (i()) {
                        updateOutcome(GameOutcome.FIR_LOSE_RESIGN.mirror(currentPlayer()))
                    } else {
                        setBusy(true)
                        viewModelScope.launch { generateMove(this@CDCTextProtocol) }
                    }
                }
            }
            2 -> {
                clocks[currentPlayer()].stop()
                f(argument)
                refresh(0)
                if (!isGameOver()) {
                    insertNowGame()
                    startClock()
                }
            }
            3 -> {
                g(argument)
                refresh(0)
                if (!isGameOver())
                    insertNowGame()
            }
            4, 5 -> {
                setBusy(true)
                pendingAction.value = Pair(type, argument)
            }
        }
    }

    /**
     * Mirrors undo but applies oldest first; count is clamped to the moves left, so step 3 of 5
     * with steps 10 applies 2.
     */
    fun redo(steps: Int) {
        val count = minOf(history().moves.size - step(), steps)
        var mask = 0L
        for (index in step() until step() + count)
            mask = mask or applyMove(history().moves[index])
        currentStep.value = step() + count
        refreshSquares((mask ushr 32).toInt())
        if (mask and 2L != 0L)
            refreshCaptured()
    }

    /**
     * Counts the whole history, not currentStep. The side to move alternates from the first move's
     * side by parity, then maps to a player through sides; before any move it is 1 if swapSides,
     * else 0. For example, first side 1 after 3 moves gives 1 xor 1 = 0.
     */
    fun currentPlayer(): Int {
        val side = firstSide()
        val sideToMove = if (side in 0 until 2) side xor (history().moves.size % 2) else 2
        return if (sideToMove == 2)
            if (swapSides) 1 else 0
        else
            when (sideToMove) {
                sides.value!![0] -> 0
                sides.value!![1] -> 1
                else -> 0
            }
    }

    fun firstMove(): Int? {
        return history().moves.firstOrNull()
    }

    /**
     * Bit 3 of the moving piece: piece 9 gives side 1, piece 3 gives side 0.
     */
    fun firstSide(): Int {
        val move = firstMove() ?: return 2
        return (move shr 8 and 0xF) shr 3
    }

    fun isGameOver(): Boolean {
        return gameOver.value == true
    }

    fun history(): HistoryList {
        return historyList.value!!
    }

    fun pieceCounts(): IntArray {
        // selection can exceed 31 since it starts at 64; masking maps 64 to square 0.
        val square = selection.value!! and 31
        if (board[square] and 7 == 0) //the selected square holds no revealed piece
            return hiddenCounts
        // Cloned so that hiddenCounts itself is not changed. For example, a revealed 3 adds one to
        // counts[3].
        val counts = hiddenCounts.clone()
        counts[board[square]]++
        return counts
    }

    /**
     * Uses the whole history, not currentStep; scores and bestMoves go into new lists.
     */
    fun snapshot(): DarkChessGame {
        return DarkChessGame(gameId, playerNames.value!![0], playerNames.value!![1], clocks[0].remainingMs,
            clocks[1].remainingMs, swapSides, isPsychic.value!!, repetitionRule, gameOutcome, Instant.now(),
            history().analysisKey, ArrayList(history().scores.toList()), scoreShown.value!!,
            ArrayList(history().bestMoves.toList()), bestMoveShown.value!!, gameVersion.value!!)
    }

    fun step(): Int {
        return currentStep.value!!
    }

    /**
     * Unlike refresh, this replays no moves and repaints no squares; only selection is read back.
     */
    fun goToState(dest: Int) {
        e(dest)
        j()
        selection.value = buttonActions[33]
    }

    //a move is packed as source << 24 | destination << 16 | moving piece << 8 | captured piece;
    //the result holds the touched squares in the high 32 bits, bit 1 for a capture and bit 2 for a flip
    fun unapplyMove(move: Int): Long {
        var src = move.shr(24) and 31
        var dest = move.shr(16) and 31
        val movingType = move.shr(8) and 15
        val capturedType = move and 15
        // Any nonzero lower three bits count as a capture, so code 8 is a flip and not a capture.
        val isCapture = if (capturedType and 7 != 0) 1 else 0
        val isFlip = if (capturedType == 8) 1 else 0
        // Subtracting or adding 0 leaves a count unchanged, so one line serves every move kind.
        capturedCounts[capturedType] -= isCapture
        hiddenCounts[movingType] += isFlip
        board[src] = movingType
        // When src equals dest this write wins, putting back the captured value, which for a flip
        // is the initial 8.
        board[dest] = capturedType
        // The +32 puts squares in the high word; bit 0 is always set, so the result is never zero.
        src += 32
        dest += 32
        return (1L shl dest) or
                (isFlip.toLong() shl 2) or (isCapture.toLong() shl 1) or 1L or (1L shl src)
    }

    /**
     * Inverse of unapplyMove; the source square becomes 0, not the initial 8.
     */
    fun applyMove(move: Int): Long {
        var src = move.shr(24) and 31
        var dest = move.shr(16) and 31
        val movingType = move.shr(8) and 15
        val capturedType = move and 15
        val isCapture = if (capturedType and 7 != 0) 1 else 0
        val isFlip = if (capturedType == 8) 1 else 0
        capturedCounts[capturedType] += isCapture
        // A flip takes one piece of that type out of the hidden pool.
        hiddenCounts[movingType] -= isFlip
        board[src] = 0
        // When src equals dest this write wins, so the square keeps the moving piece.
        board[dest] = movingType
        src += 32
        dest += 32
        // For example, src 3 and dest 5 give bits 35 and 37. Shifted down by 32, that is mask 40
        // for refreshSquares.
        return (1L shl dest) or
                (isCapture.toLong() shl 1) or 1L or (isFlip.toLong() shl 2) or (1L shl src)
    }

    /**
     * b runs off the main thread; refresh(-1) then rebuilds from k and repaints every square.
     */
    suspend fun reset() {
        withContext(Dispatchers.Default) { b() }
        refresh(-1)
    }

    fun insertNowGame() {
        // Taken before launching, so later changes do not reach the saved copy.
        val game = snapshot()
        viewModelScope.launch { getApplication<MainApplication>().repository.overwriteGame(game) }
    }

    fun isAgainstAi(): Boolean {
        return hasAiOpponent.value == true
    }

    /**
     * Returns whether the value changed; restartGame reads false as already busy.
     */
    fun setBusy(busy: Boolean): Boolean {
        val changed = isBusy.value!! != busy
        if (changed)
            isBusy.value = busy
        return changed
    }

    /**
     * True during review once no further moves can be replayed.
     */
    fun isReviewAtEnd(): Boolean {
        return isReviewable.value!! && !canRedo.value!!
    }

    /**
     * The external functions below are bound from the library loaded in init.
     */
    private external fun a(stream: InputStream): Int

    private external fun b()

    private external fun c(level: String, rule: String, isAI: Boolean, psychic: Boolean, restTime: Long): Int

    private external fun d(key: String, scores: FloatArray, bestMoves: IntArray)

    private external fun e(dest: Int)

    private external fun f(action: Int)

    private external fun g(action: Int)

    external fun h(): Boolean

    external fun i(): Boolean

    private external fun j()

    private external fun k(): HistoryList
}
