package app.game;

/**
 * Statistics kept per name. getStatistics reads once, while observeStatistics is the observed
 * form.
 */
public interface StatisticsRepository {
    void saveStatistics(PlayerStatisticsEntry entry);

    i9.k_2 observeStatistics(String name);

    PlayerStatistics getStatistics(String name);
}
