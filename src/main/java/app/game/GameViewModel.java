package app.game;

import androidx.lifecycle.ViewModel;

public final class GameViewModel extends ViewModel {
    public final GameDatabase repository;
    public final i9.b_2<Integer> aiIndex;
    public final i9.b_2<HintMoves> hintMoves;

    public GameViewModel(GameDatabase repository) {
        super();
        this.repository = repository;
        i9.b_2<Integer> aiIndexFlow = repository.aiIndex;
        l9.b_2 dispatcher = f9.i0.b;
        // Both repository streams go through the same conversion with the same dispatcher
        // argument.
        aiIndex = a5.j0_2.b(aiIndexFlow, dispatcher);
        hintMoves = a5.j0_2.b(repository.hintDao.observeHints(), dispatcher);
    }
}
