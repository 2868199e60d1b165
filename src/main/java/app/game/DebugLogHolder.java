/*
 * Singleton whose static initializer requires the class to have a Kotlin qualified name, so
 * loading fails if that lookup yields null.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DebugLogHolder {
    public static final DebugLogHolder INSTANCE = new DebugLogHolder();

    static {
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(DebugLogHolder.class).getQualifiedName());
    }
}
