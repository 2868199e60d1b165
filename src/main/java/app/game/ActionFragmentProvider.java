package app.game;

import android.os.Bundle;

public final class ActionFragmentProvider extends x8.k_2 implements w8.a_2 {
    public final ActionType actionType;

    public final int position;

    @Override
    public final Object c() {
        final var actionType = this.actionType;
        final var position = this.position;
        final androidx.fragment.app.o dialogFragment = new FlipChoiceFragment();
        final var bundle = new Bundle();
        // The action type is passed by ordinal, so reordering ActionType constants changes what
        // FlipChoiceFragment reads back.
        bundle.putInt(FlipChoiceFragment.actionTypeKey, actionType.ordinal());
        bundle.putInt(FlipChoiceFragment.actionDataKey, position);
        dialogFragment.W(bundle);
        return dialogFragment;
    }

    public ActionFragmentProvider(ActionType actionType, int position) {
        super(0);
        this.actionType = actionType;
        this.position = position;
    }
}
