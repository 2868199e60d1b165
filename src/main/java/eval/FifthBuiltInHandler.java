/*
 * Passes Handler the single id 5, so its keys hold one Key.
 */
package eval;

/**
 * Serves call 5 with the built-in answer of {@link Handler#invoke}.
 */
public final class FifthBuiltInHandler extends Handler {
    public FifthBuiltInHandler() {
        super(5);
    }
}
