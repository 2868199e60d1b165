package app.game

import android.view.Menu
import app.style.showFragment
import com.galvaria.master.myapplication.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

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
    activity.gameViewModel.value.ongoingGame.first { ongoingGame ->
        if (ongoingGame != null) {
            activity.supportFragmentManager.showFragment(
                ContinueGameFragment.TAG,
                {},
                { ContinueGameFragment.newInstance(ongoingGame) })
        } else {
            activity.ongoingGameChecked = true
        }


        // The predicate always returns true, so only the first value, null included, is handled
        // and this observer is registered once. The restart, settings and playback items show
        // only while the game is open to review.
        activity.protocol.isReviewable.observe(activity, MenuVisibilityObserver(menu))
        true
    }
}

/**
 * Starts [menuSyncCoroutine] in [scope]; GameObserver calls it once the engine data is loaded.
 */
fun launchMenuSync(scope: CoroutineScope, activity: MainActivity, menu: Menu) =
    scope.launch { menuSyncCoroutine(activity, menu) }
