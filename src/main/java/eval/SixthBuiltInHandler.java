package eval;

/**
 * Serves call 6 with the built-in answer of {@link Handler#invoke}.
 */
public final class SixthBuiltInHandler extends Handler {
    public SixthBuiltInHandler() {
        super(6);
    }
}
