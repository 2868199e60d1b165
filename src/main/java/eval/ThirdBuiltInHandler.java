package eval;

/**
 * Serves call 3 with the built-in answer of {@link Handler#invoke}.
 */
public final class ThirdBuiltInHandler extends Handler {
    public ThirdBuiltInHandler() {
        super(3);
    }
}
