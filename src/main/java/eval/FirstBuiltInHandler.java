/*
 * Passes Handler the single id 1, so its keys hold one Key.
 */
package eval;

/**
 * Serves call 1 with the built-in answer of {@link Handler#invoke}.
 */
public final class FirstBuiltInHandler extends Handler {
    public FirstBuiltInHandler() {
        super(1);
    }
}
