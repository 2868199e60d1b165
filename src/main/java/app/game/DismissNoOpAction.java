/*
 * Single-argument function that takes a fragment and does nothing with it, returning Unit; all
 * callers share the one INSTANCE.
 */
package app.game;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissNoOpAction extends Lambda implements Function1 {
    public static final DismissNoOpAction INSTANCE = new DismissNoOpAction();

    public DismissNoOpAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws here, and a non-fragment argument fails the cast.
        Intrinsics.checkNotNullParameter((Fragment) obj, "it");
        return Unit.INSTANCE;
    }
}
