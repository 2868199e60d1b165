package app.game;

import android.os.Bundle;

/**
 * Applied to a fragment. Anything that is not an ActionDialogFragment is left untouched.
 */
public final class ApplyActionLambda extends x8.k_2 implements w8.l_2 {
    public final ActionType actionType;
    public final int dialogId;

    public ApplyActionLambda(ActionType actionType, int dialogId) {
        super(1);
        this.actionType = actionType;
        this.dialogId = dialogId;
    }

    @Override
    public final Object j(Object obj) {
        androidx.fragment.app.o it = (androidx.fragment.app.o) obj;
        x8.j_2.e("it", it);
        ActionDialogFragment actionDialogFragment = it instanceof ActionDialogFragment ? (ActionDialogFragment) it : null;
        if (actionDialogFragment != null) {
            ActionType actionType = this.actionType;
            int dialogId = this.dialogId;
            x8.j_2.e("in_actionType", actionType);
            actionDialogFragment.actionType = actionType;
            actionDialogFragment.actionData = dialogId;
            Bundle bundle = actionDialogFragment.x;
            if (bundle != null) {
                // The type is stored by ordinal, so reordering ActionType changes what stored
                // values mean.
                bundle.putInt(ActionDialogFragment.actionTypeKey, actionType.ordinal());
                bundle.putInt(ActionDialogFragment.actionDataKey, actionDialogFragment.actionData);
            }
            // Runs only after the fields and the bundle hold the new type and data.
            actionDialogFragment.collectVisibleChoices();
            actionDialogFragment.updateFlipChoices();
        }
        return o8.i_2.a;
    }
}
