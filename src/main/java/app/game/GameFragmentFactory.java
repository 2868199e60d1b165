/*
 * Zero-argument Kotlin function that builds a new AlertDialogFragment on each call. The bundle
 * arguments carry the fixed amount 1 and the dialog id given at construction.
 */
package app.game;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GameFragmentFactory extends Lambda implements Function0 {
    /**
     * The amount is fixed at 1 for every fragment this factory builds.
     */
    public final int amount = 1;
    public final int dialogId;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Fragment fragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AlertDialogFragment.ARG_AMOUNT, this.amount);
        bundle.putInt(AlertDialogFragment.ARG_DIALOG_ID, this.dialogId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public GameFragmentFactory(int dialogId) {
        // super(0) records this lambda's arity as zero, matching invoke taking no arguments.
        super(0);
        this.dialogId = dialogId;
    }
}
