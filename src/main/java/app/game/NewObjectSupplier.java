package app.game;

import w8.a_2;

import x8.k_2;

/**
 * Zero-argument supplier that returns a fresh SuppliedObject on every call.
 */
public final class NewObjectSupplier extends k_2 implements a_2 {
    public static final NewObjectSupplier INSTANCE = new NewObjectSupplier();

    public NewObjectSupplier() {
        super(0);
    }

    @Override
    public final Object c() {
        return new SuppliedObject();
    }
}
