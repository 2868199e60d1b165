/*
 * Wraps one immutable int id; two keys are equal only when they are the same object.
 */
package eval;

/**
 * A call id; the table stores a handler under the decimal string of each of its ids.
 */
public final class Key {
    public final int id;

    public Key(int id) {
        this.id = id;
    }
}
