package app.game;

/**
 * What StatsFragmentFactory hands out: a new marker on every call, equal only to itself.
 */
public final class SentinelToken {
}
