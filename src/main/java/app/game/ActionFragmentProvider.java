/*
 * Builds a new FlipChoiceFragment on each invoke and puts the action type and a position into its
 * argument bundle, so it can serve as a no-argument fragment factory.
 */
package app.game;

import android.os.Bundle;

public final class ActionFragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ActionType actionType;

    public final int position;

    @Override
    public final Object invoke() {
        final androidx.fragment.app.Fragment fragment = new FlipChoiceFragment();
        final var bundle = new Bundle();
        // Stored as the enum ordinal, so reordering ActionType constants changes what existing
        // bundles decode to.
        bundle.putInt(FlipChoiceFragment.actionTypeKey, actionType.ordinal());
        bundle.putInt(FlipChoiceFragment.actionDataKey, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ActionFragmentProvider(ActionType actionType, int position) {
        super(0);
        this.actionType = actionType;
        this.position = position;
    }
}
