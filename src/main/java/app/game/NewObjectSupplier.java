/*
 * A Kotlin no-argument function that returns a new SuppliedObject on each invocation. Its shared
 * INSTANCE holds no state.
 */
package app.game;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NewObjectSupplier extends Lambda implements Function0 {
    public static final NewObjectSupplier INSTANCE = new NewObjectSupplier();

    public NewObjectSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SuppliedObject();
    }
}
