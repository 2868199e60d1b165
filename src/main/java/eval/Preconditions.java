/*
 * Throws a NullPointerException labelled request when the request is null; otherwise it returns at
 * once.
 */
package eval;

public final class Preconditions {
    public static void validate(Request request) {
        if (request == null) {
            throw new NullPointerException("request");
        }
    }
}
