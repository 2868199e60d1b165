package app.game;

import kotlinx.coroutines.flow.Flow;

public interface GameDao {

    public void saveGame(final DarkChessGame game);


    public Flow<DarkChessGame> getGameFlow(int gameId);

    public Flow getMoveFlow(int gameId);


    public Flow getAllGamesFlow();

    /**
     * May return null; NextGameIdFunction treats null as -1, so the first id is 0.
     */
    public Integer getNextGameId();


    public Flow countStatisticFlow();


    public Flow<GameStat> createGame(
            final String playersName0,
            final String playersName1,
            final String repetitionRule,
            final boolean isPsychic
    );
}
