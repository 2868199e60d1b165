package app.game

import android.view.Menu
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.style.showFragment
import com.galvaria.master.myapplication.MainActivity
import kotlinx.coroutines.flow.first

/**
 * Synchronizes the menu items with the game ViewModel
 *
 * @param activity the main activity
 * @param menu the menu to be synchronized.
 */
suspend fun menuSyncCoroutine(
    activity: MainActivity,
    menu: Menu
) {
    // Offers the saved game for continuation, if there is one; only the first value is used
    activity.gameViewModel.value.hintMoves.first { hintMoves ->
        if (hintMoves != null) {
            activity.supportFragmentManager.showFragment(
                ContinueGameFragment.TAG,
                {},
                { ContinueGameFragment.newInstance(hintMoves) })
        } else {
            activity.onGameMenuChecked = true
        }


        // The predicate always returns true, so only the first value, null included, is handled
        // and this observer is registered once. Grid button items stay visible; others show only
        // while the letter is null.
        activity.protocolViewModel.letterRatingReference.observe(activity, Observer<String> { letter ->
            menu.forEach {
                it.isVisible = it.itemId in MainActivity.gridButtonIds || letter == null
            }
        })
        true
    }
}
