/*
 * Activity that links the CDCTextProtocol view model to the board. onCreate builds the view
 * holders and registers LiveData observers that redraw the squares, clocks, captured pieces and
 * overlays. onCreateOptionsMenu adds the observers that need menu items. Input flows the other
 * way: square taps, menu items and history buttons call protocol methods, guarded by isPlayable
 * and by the action lock. Every overlay screen opens through showFragment, keyed by a tag, so a
 * screen that is already open is reused.
 */
package com.galvaria.master.myapplication

import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.game.AdLoader
import app.game.AlertDialogFragment
import app.game.MessageDialogFragment
import app.game.WarnedMoveDialogFragment
import app.game.AnalysisFragment
import app.game.AnalysisMenuObserver
import app.game.BestMoveObserver
import app.game.BoardLongClickListener
import app.game.DismissNoOpAction
import app.game.DrawRefutationDialogFactory
import app.game.EmptyFragmentAction
import app.game.GameEndFragment
import app.game.GameFragmentFactory
import app.game.GameObserver
import app.game.GameOutcome
import app.game.GamePreferences
import app.game.GameViewModel
import app.game.GameViewModelFactory
import app.game.GridStateObserver
import app.game.HistoryButtonObserver
import app.game.IntroFragment
import app.game.LiftAnimators
import app.game.ResignDrawMenuObserver
import app.game.NewStatisticsFactory
import app.game.NoOpFragmentAction
import app.game.PlaybackListFragment
import app.game.PlayerColorObserver
import app.game.RevealScoreMenuObserver
import app.game.RotatingIndicatorHolder
import app.game.UnitFragmentAction
import app.game.SettingsFragment
import app.game.playerOfferDraw
import app.style.showFragment
import kotlinx.coroutines.launch
import ui.ChartCallback

/**
 * The board screen: joins the game view model to the 32 squares, the players' clocks and turns,
 * the captured pieces, the evaluation bar, the menus and the history toolbar.
 */
class MainActivity : AppCompatActivity() {
    companion object {
        /**
         * The board buttons by square: square s is letter s/8 and row s%8+1.
         */
        @JvmField
        val gridButtonIds = intArrayOf(
            R.id.square0, R.id.square1, R.id.square2, R.id.square3, R.id.square4, R.id.square5, R.id.square6, R.id.square7,
            R.id.square8, R.id.square9, R.id.square10, R.id.square11, R.id.square12, R.id.square13, R.id.square14, R.id.square15,
            R.id.square16, R.id.square17, R.id.square18, R.id.square19, R.id.square20, R.id.square21, R.id.square22, R.id.square23,
            R.id.square24, R.id.square25, R.id.square26, R.id.square27, R.id.square28, R.id.square29, R.id.square30, R.id.square31)

        //by piece type: 0 empty, 1..7 one colour, 8 face-down, 9..15 the other colour
        private val pieceDrawables = intArrayOf(R.drawable.empty,
            R.drawable.b01, R.drawable.b02, R.drawable.b03, R.drawable.b04, R.drawable.b05, R.drawable.b06, R.drawable.b07,
            R.drawable.b08,
            R.drawable.b09, R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15)

        //an action not released within this time no longer blocks the next one
        private const val ACTION_LOCK_MS = 1000L
    }

    /**
     * The view model is scoped to the activity, so fragments that request the activity's
     * CDCTextProtocol get this same instance.
     */
    val protocol: CDCTextProtocol by viewModels()
    /**
     * This is a Lazy, not the view model itself; callers read .value, and the factory builds the
     * view model from the application's repository.
     */
    val gameViewModel = viewModels<GameViewModel> { GameViewModelFactory((application as MainApplication).repository) }

    /**
     * This is the activity's lifecycle coroutine scope, so coroutines launched in it are cancelled
     * when the activity is destroyed.
     */
    @JvmField
    val scope = lifecycleScope

    /**
     * Set once the launch check for an unfinished game has found none.
     */
    @JvmField
    var ongoingGameChecked = false

    /**
     * The selection last seen by GridStateObserver; 0..63 is a lifted square.
     */
    @JvmField
    var lastSelection = 64

    /**
     * One entry per square, in gridButtonIds order, filled in onCreate; reading any of these
     * lateinit fields earlier throws UninitializedPropertyAccessException.
     */
    lateinit var grids: Array<LiftAnimators>
    lateinit var playerViewHolders: Array<RotatingIndicatorHolder>
    lateinit var evalViews: Array<TextView>
    lateinit var bestMoveText: TextView
    lateinit var bottomToolbar: Toolbar

    /**
     * The interstitial and rewarded ads, loading from the start.
     */
    lateinit var adLoader: AdLoader

    /**
     * -1 means unlocked; any other value is the uptime in milliseconds when an action last took
     * the lock.
     */
    private var actionLockedAt = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        adLoader = AdLoader(this)
        val protocol = protocol

        grids = Array(32) { LiftAnimators(findViewById<ImageButton>(gridButtonIds[it])) }
        // Player p takes entries p*3 to p*3+2 of the dot list; for example, player 1 gets
        // thinkingDot1_0 to thinkingDot1_2.
        playerViewHolders = Array(2) { player ->
            val dots = listOf(R.id.thinkingDot0_0, R.id.thinkingDot0_1, R.id.thinkingDot0_2,
                R.id.thinkingDot1_0, R.id.thinkingDot1_1, R.id.thinkingDot1_2)
            RotatingIndicatorHolder(findViewById(if (player == 0) R.id.playerColor0 else R.id.playerColor1),
                findViewById(if (player == 0) R.id.turnArrow0 else R.id.turnArrow1),
                findViewById(if (player == 0) R.id.clock0 else R.id.clock1),
                findViewById(if (player == 0) R.id.thinking0 else R.id.thinking1),
                Array(3) { findViewById(dots[player * 3 + it]) })
        }
        evalViews = arrayOf(findViewById(R.id.evalText0), findViewById(R.id.evalText1))
        bestMoveText = findViewById(R.id.bestMoveText)
        bottomToolbar = findViewById(R.id.bottomToolbar)
        bottomToolbar.inflateMenu(R.menu.history)
        // History buttons go to onHistoryItemSelected, which does not use the action lock that
        // guards the options menu.
        bottomToolbar.setOnMenuItemClickListener { onHistoryItemSelected(it) }

        // A single listener instance serves all 32 squares.
        val longClick = BoardLongClickListener(this)
        for ((square, lift) in grids.withIndex()) {
            // square is captured fresh on each loop pass, so each button passes its own index to
            // pressSquare.
            lift.button.setOnClickListener { pressSquare(square) }
            lift.button.setOnLongClickListener(longClick)
            // Each square's value is a piece type from 0 to 15 and is used directly as an index
            // into pieceDrawables; a value outside that range throws.
            protocol.squares[square].observe(this) { lift.button.setImageResource(pieceDrawables[it]) }
        }
        protocol.selection.observe(this, GridStateObserver(this))
        protocol.sides.observe(this, PlayerColorObserver(this))
        protocol.canUndo.observe(this, HistoryButtonObserver(this))
        // Forward and fast-forward share one flag, so they are always enabled or disabled
        // together.
        protocol.canRedo.observe(this) { canForward ->
            bottomToolbar.menu.findItem(R.id.action_history_forward).isEnabled = canForward
            bottomToolbar.menu.findItem(R.id.action_history_fast_forward).isEnabled = canForward
        }
        protocol.isReviewable.observe(this) { bottomToolbar.isVisible = it }

        val names = arrayOf<TextView>(findViewById(R.id.playerName0), findViewById(R.id.playerName1))
        protocol.playerNames.observe(this) {
            names[0].text = it[0]
            // An AI opponent is stored under its level's name and shown by its title.
            names[1].text = app.game.CostLevel.CostLookup.humanLabel(app.game.CostLevel.CostLookup.fromName(it[1]), resources) ?: it[1]
        }
        val capturedRows = arrayOf<LinearLayout>(findViewById(R.id.captured0), findViewById(R.id.captured1))
        for (player in 0..1) {
            val holder = playerViewHolders[player]
            val clock = protocol.clocks[player]
            // The seconds are split into minutes and seconds for main_clock; for example, 125
            // gives 2 and 5.
            clock.seconds.observe(this) { holder.valueView.text = getString(R.string.main_clock, it / 60, it % 60) }
            // INVISIBLE rather than GONE keeps the space reserved, so the layout does not shift
            // when the turn passes.
            clock.isRunning.observe(this) { holder.arrowIcon.visibility = if (it) View.VISIBLE else View.INVISIBLE }
            for (slot in protocol.capturedSlots[player]) {
                val text = TextView(this)
                // Each slot gets zero width and weight 1, so all slots share the row equally.
                capturedRows[player].addView(text, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
                // Each slot holds a (type, count) pair that is destructured into showCaptured.
                slot.observe(this) { (type, count) -> showCaptured(text, type, count) }
            }
        }
        // Both flags call showThinking, which reads every current value itself, so a change to
        // either one recomputes the indicator.
        protocol.isBusy.observe(this) { showThinking() }
        protocol.hasAiOpponent.observe(this) { showThinking() }
        // A move that ends the game waits for the player's confirmation.
        protocol.pendingAction.observe(this) {
            // A null value means confirm has cleared the action, and nothing needs to happen here.
            if (it != null)
                // If the dialog is already shown, the tag finds it and NoOpFragmentAction runs on
                // it instead of a second dialog being added.
                supportFragmentManager.showFragment(WarnedMoveDialogFragment.className, NoOpFragmentAction.INSTANCE.fragmentAction()) { WarnedMoveDialogFragment() }
        }
        // A finished game opens the end screen.
        protocol.finishedGame.observe(this) {
            if (it != null)
                supportFragmentManager.showFragment(GameEndFragment.TAG, UnitFragmentAction.INSTANCE.fragmentAction(), NewStatisticsFactory.INSTANCE.fragmentFactory())
        }
        // A refused draw offer is told once.
        protocol.resultPending.observe(this) { refused ->
            if (refused) {
                // The flag is reset before the message is shown, so a later observer call, such as
                // after re-creation, does not show the same refusal again.
                protocol.resultPending.value = false
                supportFragmentManager.showFragment(MessageDialogFragment.declineDrawKey, DismissNoOpAction.INSTANCE.fragmentAction(), DrawRefutationDialogFactory(this).fragmentFactory())
            }
        }
        val quietMoves = findViewById<TextView>(R.id.quietMoveText)
        // The pair is (count, limit); for example, (12, 40) fills main_quiet_moves with 12 and 40.
        protocol.moveCounter.observe(this) { (count, limit) -> quietMoves.text = getString(R.string.main_quiet_moves, count, limit) }

        // The intro shows on the first launch only.
        val settings = getSettingsStore()
        // The null check skips re-creation, so a rotation during the first launch does not add the
        // intro a second time.
        if (savedInstanceState == null && settings.preferences.getBoolean(settings.firstTimeUseKey, true)) {
            // The flag is cleared before the intro is shown, so leaving the intro early still
            // counts as having seen it.
            settings.preferences.edit().putBoolean(settings.firstTimeUseKey, false).apply()
            supportFragmentManager.showFragment(IntroFragment.TAG, EmptyFragmentAction.INSTANCE.fragmentAction()) { IntroFragment() }
        }
    }

    /**
     * Observers that need menu items are registered here because the menu exists only at this
     * point.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        val protocol = protocol
        protocol.preloadResult.observe(this, GameObserver(this, protocol, menu))
        protocol.isPlayable.observe(this, ResignDrawMenuObserver(menu))
        val bestMoveObserver = BestMoveObserver(menu.findItem(R.id.action_revealBestMove), protocol, this)
        protocol.bestMove.observe(this, bestMoveObserver)
        // The item also follows whether the player can act, which changes after the step does.
        protocol.isPlayable.observe(this) { bestMoveObserver.onChanged(protocol.bestMove.value) }
        protocol.isReviewable.observe(this, AnalysisMenuObserver(menu.findItem(R.id.action_analysis), protocol))
        val scoreItem = menu.findItem(R.id.action_revealScore)
        protocol.showsRevealOption.observe(this, RevealScoreMenuObserver(scoreItem))
        protocol.evaluation.observe(this, ChartCallback(0, this, scoreItem))
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every item first takes the action lock, and a tap refused by the lock is consumed by
     * returning true without doing anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isRecentlyTriggered())
            return true
        val protocol = protocol
        when (item.itemId) {
            R.id.action_restart -> protocol.restartGame()
            R.id.action_settings -> supportFragmentManager.showFragment(SettingsFragment::class.java.simpleName, {}, { SettingsFragment() })
            R.id.action_resign -> protocol.updateOutcome(GameOutcome.FIR_LOSE_RESIGN.mirror(protocol.currentPlayer()))
            // The coroutine starts only when setBusy(true) returns true. It runs in the view
            // model's scope rather than the activity's, so it continues through activity
            // re-creation.
            R.id.action_offerDraw -> if (protocol.setBusy(true)) protocol.viewModelScope.launch { playerOfferDraw(protocol) }
            R.id.action_playback -> supportFragmentManager.showFragment(PlaybackListFragment.TAG, NoOpFragmentAction.INSTANCE.fragmentAction()) { PlaybackListFragment() }
            R.id.action_analysis -> supportFragmentManager.showFragment(AnalysisFragment.TAG, UnitFragmentAction.INSTANCE.fragmentAction()) { AnalysisFragment() }
            // After the game the evaluation bar is shown and hidden freely.
            R.id.action_revealScore -> if (protocol.isGameOver()) protocol.scoreShown.value = protocol.scoreShown.value != true
                else reveal(protocol.scoreShown, R.string.dialog_reveal_score)
            R.id.action_revealBestMove -> reveal(protocol.bestMoveShown, R.string.dialog_reveal_best_move)
            else -> {
                releaseActionLock()
                return super.onOptionsItemSelected(item)
            }
        }
        // The lock is released on every handled path, so the next tap is accepted straight away
        // once this handler returns.
        releaseActionLock()
        return true
    }

    /**
     * Buys a reveal for the coins the offer names and saves it with the game; without enough coins
     * the offer to watch a rewarded ad is shown instead.
     */
    private fun reveal(shown: MutableLiveData<Boolean>, dialogId: Int) {
        // GameFragmentFactory supplies both the price, in amount, and the dialog that offers the
        // rewarded ad.
        val offer = GameFragmentFactory(dialogId)
        // A negative amount spends coins; the first value of the returned pair decides between
        // granting the reveal and showing the offer.
        if (getSettingsStore().addCoins(-offer.amount).first) {
            shown.value = true
            protocol.insertNowGame()
        } else
            supportFragmentManager.showFragment(AlertDialogFragment.TAG, {}, offer.fragmentFactory())
    }

    private fun onHistoryItemSelected(item: MenuItem): Boolean {
        val protocol = protocol
        when (item.itemId) {
            // This undoes as many moves as step() returns, in one call.
            R.id.action_history_fast_backward -> protocol.undo(protocol.step())
            R.id.action_history_backward -> protocol.undo(1)
            R.id.action_history_forward -> protocol.redo(1)
            // This asks redo for the full history length, which is never less than the number of
            // moves left to replay.
            R.id.action_history_fast_forward -> protocol.redo(protocol.history().moves.size)
            else -> return false
        }
        return true
    }

    private fun pressSquare(square: Int) {
        // Comparing with true treats a null value as not playable, so taps are refused before
        // isPlayable is first set.
        if (protocol.isPlayable.value == true)
            protocol.pressButton(square)
        else
            showBlockedActionMessage()
    }

    private fun showCaptured(text: TextView, type: Int, count: Int) {
        // A zero count clears both the icon and the number, so an emptied slot shows nothing.
        if (count == 0) {
            text.setCompoundDrawables(null, null, null, null)
            text.text = ""
            return
        }
        // The icon is 24 dp in pixels; for example, 72 at density 3.
        val size = (24 * resources.displayMetrics.density).toInt()
        // The type indexes pieceDrawables in the same way as the board squares, and !! throws if
        // the drawable cannot be loaded.
        val piece = getDrawable(pieceDrawables[type])!!
        piece.setBounds(0, 0, size, size)
        text.setCompoundDrawables(piece, null, null, null)
        // A single piece shows only its icon; a count of 2 or more also shows the number.
        text.text = if (count > 1) count.toString() else ""
    }

    //the engine plays as the second player: it is thinking while busy on its turn
    private fun showThinking() {
        // All four conditions must hold, and only holder 1 is ever animated.
        val thinking = protocol.isBusy.value == true && !protocol.isGameOver() && protocol.isAgainstAi() && protocol.currentPlayer() == 1
        val holder = playerViewHolders[1]
        val visibility = if (thinking) View.VISIBLE else View.INVISIBLE
        holder.spinnerIcon.visibility = visibility
        for (dot in holder.dots)
            dot.visibility = visibility
        if (thinking)
            holder.spinAnimator.start()
        else
            holder.spinAnimator.cancel()
    }

    //the app.game lambdas are raw Function0/Function1 classes in Java
    @Suppress("UNCHECKED_CAST")
    private fun Function1<*, *>.fragmentAction() = this as (Fragment) -> Unit

    @Suppress("UNCHECKED_CAST")
    private fun Function0<*>.fragmentFactory() = this as () -> Fragment

    /**
     * This is the GamePreferences instance held by MainApplication; RewardListener reaches the
     * same store through AdLoader's activity.
     */
    fun getSettingsStore(): GamePreferences = (application as MainApplication).service

    /**
     * Whether an action was taken less than a second ago and not yet released. When not, the call
     * takes the lock itself, so a second tap right after the first is refused.
     */
    fun isRecentlyTriggered(): Boolean {
        val now = SystemClock.uptimeMillis()
        // For example, with the lock taken at 5000 ms, a call at 5600 returns true, and a call at
        // 6000 takes the lock again and returns false.
        if (actionLockedAt >= 0 && now - actionLockedAt < ACTION_LOCK_MS)
            return true
        actionLockedAt = now
        return false
    }

    fun releaseActionLock() {
        // Setting -1 makes the next isRecentlyTriggered call succeed, however soon it comes.
        actionLockedAt = -1L
    }

    fun showBlockedActionMessage() {
        // Shown when a square is tapped while isPlayable is not true.
        Toast.makeText(this, R.string.main_blocked_action, Toast.LENGTH_SHORT).show()
    }
}
