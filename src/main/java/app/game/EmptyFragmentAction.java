package app.game;

public final class EmptyFragmentAction extends x8.k_2 implements w8.l_2 {
    public static final EmptyFragmentAction INSTANCE = new EmptyFragmentAction();

    /**
     * Ignores its argument and returns the same shared value every time.
     */
    @Override
    public final Object j(Object obj) {
        return o8.i_2.a;
    }

    public EmptyFragmentAction() {
        super(1);
    }
}
