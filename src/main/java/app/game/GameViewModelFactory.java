/*
 * Creates GameViewModel instances bound to the given repository for ViewModelProvider. The
 * overload taking extras ignores them and delegates.
 */
package app.game;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class GameViewModelFactory implements ViewModelProvider.Factory {
    public final GameRepository repository;

    public GameViewModelFactory(GameRepository repository) {
        this.repository = repository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Rejects any class that GameViewModel cannot be assigned to, so requesting another
        // ViewModel type throws.
        if (!modelClass.isAssignableFrom(GameViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new GameViewModel(repository);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
