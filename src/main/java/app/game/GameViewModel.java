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
        Flow<Integer> gameCountFlow = repository.countFlow;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Both repository streams go through the same conversion with the same dispatcher
        // argument.
        aiIndex = FlowKt.flowOn(gameCountFlow, dispatcher);
        hintMoves = FlowKt.flowOn(repository.darkChessGameDao.getAllGamesFlow(), dispatcher);
    }
}
