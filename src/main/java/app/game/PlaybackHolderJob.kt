/*
 * Loads one saved game and passes it to cdcViewModel.loadGame each time the fragment's view
 * reaches STARTED. PlaybackHolderJob restarts the load on every STARTED entry,
 * PlaybackHolderLoadJob takes the first game from the DAO flow on the IO dispatcher, and
 * PlaybackHolderDispatchJob hands that game on.
 */
package app.game

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

internal class PlaybackHolderJob(
    private val holder: PlaybackListFragment,
    private val position: Int
) {

    suspend fun run() {
        // repeatOnLifecycle cancels the block below STARTED and relaunches it on return, so the
        // game reloads after each restart.
        holder.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PlaybackHolderLoadJob(holder, position).run()
        }
    }

    internal class PlaybackHolderLoadJob(
        private val holder: PlaybackListFragment,
        private val position: Int
    ) {

        suspend fun run() {
            holder.gameViewModel.value
                .repository
                .darkChessGameDao
                .getGameFlow(position)
                .flowOn(Dispatchers.IO)
                .first { game ->
                    PlaybackHolderDispatchJob(holder).dispatch(game)
                    // Returning true stops first at the first game; a flow that completes empty
                    // makes first throw NoSuchElementException.
                    true
                }
        }

        internal class PlaybackHolderDispatchJob(
            private val holder: PlaybackListFragment
        ) {

            fun dispatch(game: DarkChessGame) {
                holder.cdcViewModel.value
                    .loadGame(
                        game = game
                    )
            }
        }
    }
}
