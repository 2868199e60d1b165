package app.game;

import android.os.Bundle;

/**
 * Builds an AlertDialogFragment whose arguments hold the player index and the difficulty given at
 * construction.
 */
public final class GameFragmentFactory extends x8.k_2 implements w8.a_2 {
    /**
     * The player index is fixed at 1 for every fragment this factory builds.
     */
    public final int playerIndex = 1;
    public final int difficulty;

    @Override // w8.a_2
    public final Object c() {
        String tag = AlertDialogFragment.tag;
        int playerIndex = this.playerIndex;
        int difficulty = this.difficulty;
        androidx.fragment.app.o fragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AlertDialogFragment.playerIndexKey, playerIndex);
        bundle.putInt(AlertDialogFragment.difficultyKey, difficulty);
        // Each call creates a new fragment and a new Bundle, so no two results share arguments.
        fragment.W(bundle);
        return fragment;
    }

    public GameFragmentFactory(int difficulty) {
        super(0);
        this.difficulty = difficulty;
    }
}
