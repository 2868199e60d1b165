package eval;

/**
 * Serves call 2 with the built-in answer of {@link Handler#invoke}.
 */
public final class SecondBuiltInHandler extends Handler {
    public SecondBuiltInHandler() {
        super(2);
    }
}
