/*
 * Drives MainActivity through Screen to test the ad loader and the coin balance kept in the
 * settings store's preferences. coins and giveCoins read and write that balance directly.
 * playOneMove readies a game in which a score exists to reveal, and dialog waits for the alert
 * fragment's view. The tests check that the interstitial is replaced after the end screen, that
 * the rewarded ad pays coins, that each reveal spends one coin, and that a reveal survives a
 * relaunch.
 */
package com.galvaria.master.myapplication

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.game.AlertDialogFragment
import app.game.ContinueGameFragment
import app.game.GameEndFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Ads and coins through MainActivity: the interstitial after the end screen, and buying the
 * score and best-move reveals with coins earned from the rewarded ad.
 */
@RunWith(RobolectricTestRunner::class)
class AdsAndCoinsTest {
    /**
     * Reads the balance under the pair's key, with the pair's second element as the default when
     * nothing is stored.
     */
    private fun Screen.coins(): Int = activity.getSettingsStore().let { it.preferences.getInt(it.coinsPair.first, it.coinsPair.second) }

    /**
     * commit writes synchronously, so the new balance is in place before the game starts and reads
     * it.
     */
    private fun Screen.giveCoins(coins: Int) = activity.getSettingsStore().let { it.preferences.edit().putInt(it.coinsPair.first, coins).commit() }

    //a game against the AI, played until the AI has moved (and so scored) and it is the player's turn
    private fun Screen.playOneMove() {
        restart()
        // Taps the first face-down square, which is valued 8, so the player makes the opening
        // flip.
        tap((0 until 32).first { piece(it) == 8 })
        // Waiting for a recorded score as well as a playable board ensures the AI has replied and
        // been evaluated, so a revealed score has something to show.
        await { protocol.history().scores.isNotEmpty() && protocol.isPlayable.value == true }
    }

    private fun Screen.dialog(id: Int): View {
        // The alert is found by its tag, and its view may not exist yet right after the menu tap.
        await { activity.supportFragmentManager.findFragmentByTag(AlertDialogFragment.TAG)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(AlertDialogFragment.TAG)!!.requireView().findViewById(id)
    }

    @Test
    fun leavingTheEndScreenShowsTheInterstitialAndLoadsANewOne() {
        val screen = Screen()
        screen.restart()
        val ads = screen.activity.adLoader
        val first = ads.interstitialAd
        assertNotNull(first)
        screen.tapMenu(R.id.action_resign)
        screen.await { screen.shown(GameEndFragment::class.java) != null }
        screen.shown(GameEndFragment::class.java)!!.requireView().findViewById<Button>(R.id.ynOption1).performClick()
        // Both must hold: the end screen is gone, and an ad is loaded again.
        screen.await { screen.shown(GameEndFragment::class.java) == null && ads.interstitialAd != null }
        // the shown ad was dismissed and a new one loaded in its place
        assertNotSame(first, ads.interstitialAd)
        assertEquals(2, ads.adState)
    }

    @Test
    fun withNoCoinsRevealScoreOffersTheAdAndItsRewardBuysTheReveal() {
        val screen = Screen()
        screen.playOneMove()
        assertEquals(0, screen.coins())
        screen.tapMenu(R.id.action_revealScore)
        // With no coins, revealing the score opens the alert offering the rewarded ad instead of
        // spending.
        val watch = screen.dialog(R.id.ynOption2)
        screen.await { watch.visibility == View.VISIBLE }
        assertEquals(screen.activity.getString(R.string.watchRewardAd), (screen.dialog(R.id.dialog3) as TextView).text)
        watch.performClick()
        screen.idle()
        assertEquals(10, screen.coins())
        // the side to move's clock runs again after the ad
        assertEquals(true, screen.protocol.clocks[0].isRunning.value)
        // The reward only buys coins; the score stays hidden until the reveal is tapped again.
        assertEquals(View.INVISIBLE, screen.activity.evalViews[0].visibility)
        screen.tapMenu(R.id.action_revealScore)
        // The reveal costs one coin, taking the balance from the reward's 10 down to 9.
        assertEquals(9, screen.coins())
        assertEquals(View.VISIBLE, screen.activity.evalViews[0].visibility)
        assertTrue(screen.activity.evalViews[0].text.isNotEmpty())
    }

    @Test
    fun withCoinsRevealingTheBestMoveShowsItAndSpendsThem() {
        val screen = Screen()
        screen.giveCoins(3)
        screen.playOneMove()
        screen.tapMenu(R.id.action_revealBestMove)
        // One coin per reveal: 3 before the tap, 2 after.
        assertEquals(2, screen.coins())
        assertEquals(View.VISIBLE, screen.activity.bestMoveText.visibility)
        // The text is either one square or two squares joined by a dash, with files a to d and
        // ranks 1 to 8.
        assertTrue(screen.activity.bestMoveText.text.matches(Regex("[a-d][1-8](-[a-d][1-8])?")))
    }

    @Test
    fun theRevealedStateSurvivesAReloadOfTheGame() {
        val first = Screen()
        first.giveCoins(1)
        first.playOneMove()
        first.tapMenu(R.id.action_revealScore)
        // Kept so the reloaded game can be recognised by reaching the same step.
        val steps = first.protocol.step()
        // the reveal is saved in the background: leave once it is written
        first.await {
            // Reads the table through the database's open helper. The max over all rows is 1 as
            // soon as any stored game has the reveal flag set.
            AppDatabase.instance!!.openHelper.readableDatabase.query("SELECT max(isScoreRevealed) FROM DarkChessGame")
                .use { it.moveToFirst() && it.getInt(0) == 1 }
        }
        val second = first.relaunch()
        second.await { second.shown(ContinueGameFragment::class.java) != null }
        // ynOption2 on the continue prompt is expected to reload the saved game, and the wait
        // below checks it by the step count.
        second.shown(ContinueGameFragment::class.java)!!.requireView().findViewById<Button>(R.id.ynOption2).performClick()
        second.await { !second.protocol.isGameOver() && second.protocol.step() == steps }
        assertEquals(true, second.protocol.scoreShown.value)
        assertEquals(View.VISIBLE, second.activity.evalViews[0].visibility)
    }
}
