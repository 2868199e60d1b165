/*
 * Exposes the repository's game count and latest ongoing game as flows whose upstream work runs on
 * the IO dispatcher; collectors still receive values in their own context.
 */
package app.game;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class GameViewModel extends ViewModel {
    public final GameRepository repository;
    public final Flow<Integer> gameCount;
    public final Flow<DarkChessGame> ongoingGame;

    public GameViewModel(GameRepository repository) {
        super();
        this.repository = repository;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        gameCount = FlowKt.flowOn(repository.countFlow, dispatcher);
        ongoingGame = FlowKt.flowOn(repository.darkChessGameDao.getLatestOngoingGameFlow(), dispatcher);
    }
}
