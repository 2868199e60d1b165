/*
 * A shared one-argument function that ignores its argument and returns Unit, useful as a
 * do-nothing callback.
 */
package app.game;

public final class EmptyFragmentAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyFragmentAction INSTANCE = new EmptyFragmentAction();

    @Override
    public final Object invoke(Object obj) {
        return kotlin.Unit.INSTANCE;
    }

    public EmptyFragmentAction() {
        super(1);
    }
}
