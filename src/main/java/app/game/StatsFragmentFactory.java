/*
 * Shared zero-argument function that returns a new SentinelToken on each call instead of one
 * cached instance.
 */
package app.game;

public final class StatsFragmentFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final StatsFragmentFactory INSTANCE = new StatsFragmentFactory();

    public StatsFragmentFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new SentinelToken();
    }
}
