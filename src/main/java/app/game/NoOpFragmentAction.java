/*
 * A one-argument Kotlin function that checks its argument is non-null, casts it to Fragment and
 * returns Unit without any other effect. Its single INSTANCE holds no state.
 */
package app.game;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpFragmentAction extends Lambda implements Function1 {
    public static final NoOpFragmentAction INSTANCE = new NoOpFragmentAction();

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Fragment) obj, "it");
        return Unit.INSTANCE;
    }

    public NoOpFragmentAction() {
        super(1);
    }
}
