/*
 * Shows the result screen for a finished game read from the activity-wide protocol view model. It
 * covers the outcome picture picked by bot level, both names, turn order, the ending message, and
 * the player's level and record. While the view is started, two repository flows feed it. The
 * player's statistics set the level text and decide which restart and new-game buttons appear.
 * Combined stats from both pairings set the win, draw and loss counts and the two win-rate
 * readouts with their arrows. dismiss, also reached by back press, clears the finished game, may
 * show or load an interstitial ad, and pops the back stack.
 */
package app.game

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.view.ViewOutlineHelper
import com.galvaria.master.myapplication.CDCTextProtocol
import com.galvaria.master.myapplication.MainActivity
import com.galvaria.master.myapplication.MainApplication
import com.galvaria.master.myapplication.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.math.max

class GameEndFragment : Fragment() {
    /**
     * Replaced in onCreate when a finished game exists; every view built below reads this one
     * snapshot.
     */
    private var gameState = GameWithoutHistory()

    /**
     * Scoped to the activity, so the same instance is shared with the other fragments of that
     * activity.
     */
    val protocolViewModel: CDCTextProtocol by activityViewModels()
    /**
     * The factory hands the application's repository to the view model; only that repository's
     * DAOs are used here.
     */
    private val gameEndViewModel: GameViewModel by activityViewModels {
        GameViewModelFactory(
            (requireActivity().application as MainApplication).repository
        )
    }

    /**
     * finishedGame is read once here, so later changes to it, including the null set by dismiss,
     * do not reach this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no snapshot, the default GameWithoutHistory stays in place.
        gameState = protocolViewModel.finishedGame.value ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_game_end, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view lifecycle, so the callback is dropped with the view; back press runs
        // dismiss instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            dismiss()
        }
        val endImage = view.findViewById<ImageView>(R.id.endImage)

        // Within each bot level 1 to 5, a second-player win shows the lose picture and a
        // first-player win shows the win picture. A level outside 1 to 5, or an outcome in none of
        // the three sets, falls back to the grass background.
        endImage.setImageResource(
            when (CostLevel.CostLookup.fromName(gameState.playersName1))
            {
                1 -> {
                    if (gameState.gameProgress in GameOutcome.secondPlayerWinOutcomes) R.drawable.carrots_lose
                    else if (gameState.gameProgress in GameOutcome.drawOutcomes) R.drawable.carrots_draw
                    else if (gameState.gameProgress in GameOutcome.firstPlayerWinOutcomes) R.drawable.carrots_win
                    else R.drawable.grass_background
                }
                2 -> {
                    if (gameState.gameProgress in GameOutcome.secondPlayerWinOutcomes) R.drawable.daikon_earth100
                    else if (gameState.gameProgress in GameOutcome.drawOutcomes) R.drawable.daikon_susan_slater
                    else if (gameState.gameProgress in GameOutcome.firstPlayerWinOutcomes) R.drawable.daikon_puamelia
                    else R.drawable.grass_background
                }
                3 -> {
                    if (gameState.gameProgress in GameOutcome.secondPlayerWinOutcomes) R.drawable.lychees_2_aleksandra85foto
                    else if (gameState.gameProgress in GameOutcome.drawOutcomes) R.drawable.lychees_1_aleksandra85foto
                    else if (gameState.gameProgress in GameOutcome.firstPlayerWinOutcomes) R.drawable.lychees_3019341_640
                    else R.drawable.grass_background
                }
                4 -> {
                    if (gameState.gameProgress in GameOutcome.secondPlayerWinOutcomes) R.drawable.bananas_peggy_choucair
                    else if (gameState.gameProgress in GameOutcome.drawOutcomes) R.drawable.bananas_alicja_
                    else if (gameState.gameProgress in GameOutcome.firstPlayerWinOutcomes) R.drawable.bananas_5550066_640
                    else R.drawable.grass_background
                }
                5 -> {
                    if (gameState.gameProgress in GameOutcome.secondPlayerWinOutcomes) R.drawable.tangerines_leonardo_aguiar
                    else if (gameState.gameProgress in GameOutcome.drawOutcomes) R.drawable.tangerines_loggawiggler
                    else if (gameState.gameProgress in GameOutcome.firstPlayerWinOutcomes) R.drawable.tangerine_ge0630367a_640
                    else R.drawable.grass_background
                }
                else -> R.drawable.grass_background
            }
        )
        // The outline helper is called only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineHelper.applyOutline(endImage)
        }

        val geTurn1 = view.findViewById<TextView>(R.id.geTurn1)
        val geTurn2 = view.findViewById<TextView>(R.id.geTurn2)
        // The two labels are opposites, so whichever value whoIsFirst has, one side gets the
        // first-turn text and the other the second-turn text.
        geTurn1.text = if (gameState.whoIsFirst) getString(R.string.playback_second_turn)
        else getString(R.string.playback_first_turn)
        geTurn2.text = if (!gameState.whoIsFirst) getString(R.string.playback_second_turn)
        else getString(R.string.playback_first_turn)

        val playerName = gameState.playersName0
        val geName1 = view.findViewById<TextView>(R.id.geName1)
        geName1.text = playerName

        // Null when the host is not MainActivity; the statistics collector then sets up no restart
        // or new-game buttons.
        val settings = (activity as? MainActivity)?.getSettingsStore()

        val opponentName = gameState.playersName1
        val opponentLevel = CostLevel.CostLookup.fromName(opponentName)
        val botName = CostLevel.CostLookup.humanLabel(opponentLevel, resources)

        val geName2 = view.findViewById<TextView>(R.id.geName2)
        // humanLabel can yield null, and then the stored opponent name is shown as it is.
        geName2.text = botName ?: opponentName

        // Gives 1 for a first-player win, -1 for a second-player win and 0 otherwise, so (rate +
        // 1) / 2 below scores this game as 1, 0.5 or 0.
        val p1WinLoseRate =
            (if (gameState.gameProgress in GameOutcome.firstPlayerWinOutcomes) 1 else 0) - (if (gameState.gameProgress in GameOutcome.secondPlayerWinOutcomes) 1 else 0)

        val p1WinText = view.findViewById<TextView>(R.id.p1WinCount)
        val p1DrawText = view.findViewById<TextView>(R.id.p1DrawCount)
        val p1LoseText = view.findViewById<TextView>(R.id.p1LoseCount)

        // gameProgress.ordinal picks the column, so each row of endingMessages needs an entry for
        // every GameOutcome value.
        val dialog1 = view.findViewById<TextView>(R.id.dialog1)
        // row 0 holds the messages for a game against a bot level, row 1 for any other opponent
        dialog1.text = getString(GameOutcome.endingMessages[if (opponentLevel != -1) 0 else 1][gameState.gameProgress.ordinal])

        val level1 = view.findViewById<TextView>(R.id.level1)
        val exp1 = view.findViewById<TextView>(R.id.exp1)
        val level2 = view.findViewById<TextView>(R.id.level2)
        val exp2 = view.findViewById<TextView>(R.id.exp2)

        // Hidden until the statistics flow emits; INVISIBLE keeps their layout space so nothing
        // shifts when they appear.
        level1.visibility = View.INVISIBLE
        exp1.visibility = View.INVISIBLE
        level2.visibility = View.INVISIBLE
        exp2.visibility = View.INVISIBLE

        val okButton = view.findViewById<Button>(R.id.ynOption1)
        okButton.setOnClickListener(
            TapClickListener(this)
        )
        val newGameButton = view.findViewById<Button>(R.id.ynOption2)
        // Stays invisible until the statistics collector sets it up; the third button is GONE and
        // takes no space unless setupNewGameButton shows it.
        newGameButton.visibility = View.INVISIBLE
        val newGameButton2 = view.findViewById<Button>(R.id.ynOption3)
        newGameButton2.visibility = View.GONE

        // flowOn moves the DAO work upstream onto the IO dispatcher, while collection below runs
        // on the main thread and can touch views.
        val p1StoreFlow = gameEndViewModel.repository.playerStatisticsDao.observeStatistics(gameState.playersName0)
            .flowOn(Dispatchers.IO)

        val gameDao = gameEndViewModel.repository.darkChessGameDao
        val playerStats = gameDao.getGameStatFlow(
            playerName,
            gameState.playersName1,
            gameState.repetitionRule,
            gameState.isPsychic,
        )
        // Same query with the names swapped; combine emits only after both flows have emitted
        // once, then on each later emission of either.
        val opponentStats = gameDao.getGameStatFlow(
            gameState.playersName1,
            gameState.playersName0,
            gameState.repetitionRule,
            gameState.isPsychic,
        )
        // The reverse pairing counts from the other side: its wins are player 1's losses and its
        // losses player 1's wins.
        val p1WinRateStat =
            combine(playerStats, opponentStats) { playerRecord, opponentRecord ->
                GameStat(
                    playerRecord.wins + opponentRecord.losses,
                    playerRecord.draws + opponentRecord.draws,
                    playerRecord.losses + opponentRecord.wins,
                    playerRecord.abandons + opponentRecord.abandons
                )
            }.flowOn(Dispatchers.IO)

        val winRate1 = view.findViewById<TextView>(R.id.winrate1)
        val winLose1 = view.findViewById<ImageView>(R.id.winrateUpdown1)
        val winRate2 = view.findViewById<TextView>(R.id.winrate2)
        val winLose2 = view.findViewById<ImageView>(R.id.winrateUpdown2)
        // whenStarted suspends the block while the view lifecycle is below STARTED. The two inner
        // launches run side by side, so neither collector blocks the other.
        lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                launch {
                    p1StoreFlow.collect {
                        // With no stored row, a default PlayerStatistics supplies the level and
                        // count.
                        val p1LevelStat = it ?: PlayerStatistics()
                        level1.text = resources.getString(R.string.level_text, p1LevelStat.level)
                        level1.visibility = View.VISIBLE
                        exp1.text = resources.getString(R.string.exp_text, p1LevelStat.count, 5)
                        exp1.visibility = View.VISIBLE

                        // Against a non-bot name (level -1) only a plain restart is offered.
                        // Against a bot, the restart button names the bot's level. A player above
                        // the bot also gets the next level, and one below it gets the previous
                        // level. For example, a player at level 3 against bot 2 gets restart at 2
                        // and new game at 3, if 3 is still a CostLevel index.
                        if (settings != null) {
                            if (opponentLevel == -1) {
                                setRestartButton(newGameButton)
                            } else {
                                val botLevel = CostLevel.CostLookup.fromName(gameState.playersName1)
                                if (p1LevelStat.level > botLevel) {
                                    setRestartButton(newGameButton, botLevel)
                                    // Null when the bot is already the last CostLevel, so no
                                    // out-of-range level is offered.
                                    val nextLevel =
                                        if (botLevel >= 0 && botLevel + 1 < CostLevel.values().size) botLevel + 1
                                        else null
                                    if (nextLevel != null) {
                                        setupNewGameButton(settings, newGameButton2, nextLevel)
                                    }
                                } else if (p1LevelStat.level < botLevel) {
                                    // Null when the bot is level 0, leaving only the restart
                                    // button.
                                    val previousLevel =
                                        if (botLevel - 1 >= 0 && botLevel < CostLevel.values().size) botLevel - 1
                                        else null
                                    if (previousLevel != null) {
                                        setRestartButton(newGameButton, botLevel)
                                        setupNewGameButton(settings, newGameButton2, previousLevel)
                                    } else {
                                        setRestartButton(newGameButton, botLevel)
                                    }
                                } else {
                                    setRestartButton(newGameButton, botLevel)
                                }
                            }
                        }
                    }
                }
                launch {
                    p1WinRateStat.collect {
                        // Against a bot, abandons count as losses; against any other opponent they
                        // are left out of the totals.
                        val losses = if (opponentLevel != -1) it.losses + it.abandons else it.losses
                        val p1Wins = it.wins
                        val p1TotalGames = it.draws + p1Wins + losses
                        val p1Score = p1Wins - losses
                        // (total + score) / (2 × total) equals (wins + draws / 2) / total. For
                        // example, 3 wins, 2 draws and 1 loss give total 6 and score 2, so 8/12 =
                        // 66.7% for player 1 and 4/12 = 33.3% for player 2.
                        updateWinRate(
                            Pair(p1TotalGames + p1Score, p1TotalGames * 2),
                            Pair(p1WinLoseRate + 1, 2),
                            winRate1,
                            winLose1
                        )
                        updateWinRate(
                            Pair(p1TotalGames - p1Score, p1TotalGames * 2),
                            Pair(1 - p1WinLoseRate, 2), winRate2, winLose2
                        )

                        // zip pairs counts with views by position; each count also becomes the
                        // view's horizontal weight, so bar widths follow the counts.
                        intArrayOf(p1Wins, it.draws, losses).zip(
                            listOf(p1WinText, p1DrawText, p1LoseText)
                        ).forEach { (count, countText) ->
                            countText.text = count.toString()
                            (countText.layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = count.toFloat()
                        }
                    }
                }
            }
        }
    }

    /**
     * The ad is shown before the pop, and the back stack is popped whether or not an ad exists.
     */
    fun dismiss() {
        protocolViewModel.finishedGame.value = null
        (requireActivity() as? MainActivity)?.run {
            adLoader?.run {
                val ad = interstitialAd
                // A loaded ad is shown. Otherwise a load is started only when adState is 0.
                if (ad != null) {
                    // Inside adLoader.run, this is the loader, so the dismiss callback is given
                    // the loader.
                    ad.setFullScreenContentCallback(AdDismissCallback(this))
                    ad.show(activity)
                } else if (adState != 1) {
                    if (adState == 0) loadInterstitial()
                }
            }
        }
        parentFragmentManager.popBackStack()
    }

    /**
     * The listener is the same with or without a level; level only changes the text from a plain
     * restart to a new game naming that level.
     */
    private fun setRestartButton(
        button: Button,
        level: Int? = null
    ) {
        button.also { button ->
            button.setOnClickListener(
                ConfirmClickListener(this)
            )
            button.text = level?.let {
                getString(
                    R.string.dialog_new_game,
                    CostLevel.CostLookup.humanLabel(it, resources)
                )
            } ?: getString(R.string.game_menu_restart)
            button.visibility = View.VISIBLE
        }
    }

    /**
     * The click listener gets the settings store and the target level; the text names that level's
     * label.
     */
    private fun setupNewGameButton(
        settings: GamePreferences?,
        button: Button,
        level: Int,
    ) {
        button.setOnClickListener(
            CostPrefClickListener(
                settings, level, this
            )
        )
        button.text =
            getString(R.string.dialog_new_game, CostLevel.CostLookup.humanLabel(level, resources))
        button.visibility = View.VISIBLE
    }

    /**
     * Each pair is a numerator and a denominator. max(…, 1) avoids dividing by zero, so zero games
     * shows 0.0%.
     */
    private fun updateWinRate(
        winRateFirst: Pair<Int, Int>,
        winRateSecond: Pair<Int, Int>,
        winRate: TextView,
        winLose: ImageView
    ) {
        winRate.text = String.format(
            "%.1f%%",
            winRateFirst.first.times(100).toFloat() / max(winRateFirst.second, 1).toFloat()
        )
        // Compares a/b with c/d by cross-multiplying d·a against b·c, which holds because both
        // denominators are positive. The arrow points up when the stored rate is below this game's
        // result, down when it is above, and shows a dash when they are equal. For example, (8,12)
        // against a win (2,2) gives 16 < 24, so the arrow points up. Zero games gives (0,0): 0
        // against 0, so a dash.
        winLose.setImageResource(
            if (winRateSecond.second.times(winRateFirst.first) < winRateFirst.second.times(
                    winRateSecond.first
                )
            ) R.drawable.ic_arrow_drop_up
            else if (winRateSecond.second.times(winRateFirst.first) > winRateFirst.second.times(
                    winRateSecond.first
                )
            ) R.drawable.ic_arrow_drop_down
            else R.drawable.ic_remove
        )
    }

    companion object {
        /**
         * A short class-name tag for use from outside the fragment.
         */
        val TAG: String = GameEndFragment::class.simpleName!!
        private val QUALIFIED_NAME: String = GameEndFragment::class.qualifiedName!!
    }

}
