/*
 * Contract for saving, observing and loading player statistics keyed by name.
 */
package app.game;

import kotlinx.coroutines.flow.Flow;

public interface StatisticsRepository {
    void saveStatistics(PlayerStatisticsEntry entry);

    Flow<PlayerStatistics> observeStatistics(String name);

    PlayerStatistics getStatistics(String name);
}
