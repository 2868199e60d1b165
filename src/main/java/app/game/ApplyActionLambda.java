/*
 * A Function1 that, given a FlipChoiceFragment, stores a new action type and value on it, copies
 * both into its argument bundle, then recomputes and redraws its choices; it always returns Unit.
 */
package app.game;

import android.os.Bundle;

/**
 * Applied to a fragment. Anything that is not a FlipChoiceFragment is left untouched.
 */
public final class ApplyActionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ActionType actionType;
    public final int actionData;

    public ApplyActionLambda(ActionType actionType, int actionData) {
        super(1);
        this.actionType = actionType;
        this.actionData = actionData;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "it");
        FlipChoiceFragment flipChoiceFragment = fragment instanceof FlipChoiceFragment ? (FlipChoiceFragment) fragment : null;
        if (flipChoiceFragment != null) {
            ActionType actionType = this.actionType;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionType, "in_actionType");
            flipChoiceFragment.actionType = actionType;
            flipChoiceFragment.actionData = actionData;
            Bundle bundle = flipChoiceFragment.getArguments();
            if (bundle != null) {
                // The type is stored by ordinal, so reordering ActionType constants changes what
                // stored arguments mean; without arguments only the fields are updated.
                bundle.putInt(FlipChoiceFragment.actionTypeKey, actionType.ordinal());
                bundle.putInt(FlipChoiceFragment.actionDataKey, flipChoiceFragment.actionData);
            }
            // Runs after the fields are set, so both refresh calls see the new action.
            flipChoiceFragment.collectVisibleChoices();
            flipChoiceFragment.updateFlipChoices();
        }
        return kotlin.Unit.INSTANCE;
    }
}
