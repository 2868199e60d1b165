/*
 * Shared one-argument function that checks its argument is a non-null Fragment and returns Unit
 * without doing anything else; a non-Fragment argument fails the cast.
 */
package app.game;

public final class NoOpFragmentAction2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpFragmentAction2 INSTANCE = new NoOpFragmentAction2();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((androidx.fragment.app.Fragment) obj, "it");
        return kotlin.Unit.INSTANCE;
    }

    public NoOpFragmentAction2() {
        super(1);
    }
}
