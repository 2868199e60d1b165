/*
 * Zero-argument function that, on each invoke, reads the default ViewModel creation extras of the
 * activity hosting the given fragment.
 */
package app.game;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
