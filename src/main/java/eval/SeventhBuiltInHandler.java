package eval;

/**
 * Serves call 7 with the built-in answer of {@link Handler#invoke}.
 */
public final class SeventhBuiltInHandler extends Handler {
    public SeventhBuiltInHandler() {
        super(7);
    }
}
