/*
 * Data access for stored games. saveGame and getMaxGameId return directly, while the lookups,
 * counts and statistics return Flows.
 */
package app.game;

import kotlinx.coroutines.flow.Flow;

public interface GameDao {

    public void saveGame(final DarkChessGame game);


    public Flow<DarkChessGame> getGameFlow(int gameId);

    public Flow getGameSummaryFlow(int gameId);


    public Flow getLatestOngoingGameFlow();

    public Integer getMaxGameId();


    public Flow countGamesFlow();


    public Flow<GameStat> getGameStatFlow(
            final String playersName0,
            final String playersName1,
            final String repetitionRule,
            final boolean isPsychic
    );
}
