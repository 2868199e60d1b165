/*
 * Passes Handler the single id 4, so its keys hold one Key.
 */
package eval;

/**
 * Serves call 4 with the built-in answer of {@link Handler#invoke}.
 */
public final class FourthBuiltInHandler extends Handler {
    public FourthBuiltInHandler() {
        super(4);
    }
}
