package app.game;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class GameViewModel extends ViewModel {
    public final GameRepository repository;
    public final Flow<Integer> aiIndex;
    public final Flow<DarkChessGame> hintMoves;

    public GameViewModel(GameRepository repository) {
        super();
        this.repository = repository;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Both repository streams go through the same conversion with the same dispatcher
        // argument.
        aiIndex = FlowKt.flowOn(repository.countFlow, dispatcher);
        hintMoves = FlowKt.flowOn(repository.darkChessGameDao.getAllGamesFlow(), dispatcher);
    }
}
