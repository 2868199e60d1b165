package app.game;

/**
 * Shared stateless action. A non-fragment argument throws ClassCastException.
 */
public final class NoOpFragmentAction2 extends x8.k_2 implements w8.l_2 {
    public static final NoOpFragmentAction2 INSTANCE = new NoOpFragmentAction2();

    @Override // w8.l_2
    public final Object j(Object obj) {
        x8.j_2.e("it", (androidx.fragment.app.o) obj);
        return o8.i_2.a;
    }

    public NoOpFragmentAction2() {
        super(1);
    }
}
