package app.game;

/**
 * What NewObjectSupplier hands out: a new, distinct object on every call, with no state.
 */
public final class SuppliedObject {
}
