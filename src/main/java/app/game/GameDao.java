package app.game;

public interface GameDao {

    public void saveGame(final DarkChessGame game);


    public i9.k_2 getGameFlow(int gameId);

    public i9.k_2 getMoveFlow(int gameId);


    public i9.k_2 getAllGamesFlow();

    /**
     * May return null; NextGameIdFunction treats null as -1, so the first id is 0.
     */
    public Integer getNextGameId();


    public i9.k_2 countStatisticFlow();


    public i9.k_2 createGame(
            final String playersName0,
            final String playersName1,
            final String repetitionRule,
            final boolean isPsychic
    );
}
