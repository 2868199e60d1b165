package app.game;

/**
 * Stateless factory. Every call returns a new SentinelToken, and no instance is shared.
 */
public final class StatsFragmentFactory extends x8.k_2 implements w8.a_2 {
    public static final StatsFragmentFactory INSTANCE = new StatsFragmentFactory();

    public StatsFragmentFactory() {
        super(0);
    }

    @Override // w8.a_2
    public final Object c() {
        return new SentinelToken();
    }
}
