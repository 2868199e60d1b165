package app.game;

/**
 * Stateless holder. Its static block only evaluates the class name.
 */
public final class DebugLogHolder {
    public static final DebugLogHolder INSTANCE = new DebugLogHolder();

    static {
        x8.j_2.b(x8.q_2.a(DebugLogHolder.class).c());
    }
}
