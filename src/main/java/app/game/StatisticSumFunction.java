package app.game;

@s8.e_2(c = "com.galvaria.master.myapplication.GameRepository$countStatisticFlow$1", f = "GamesDataBase.kt", l = {}, m = "invokeSuspend")
public final class StatisticSumFunction extends s8.g_2 implements w8.q_2 {
    public GameStatistic first;

    public GameStatistic second;

    // The second statistic is counted from the other side, so its losses add to wins and its wins
    // add to losses. Example: (3, 1, 2, 6) and (1, 0, 4, 5) give (7, 1, 3, 11).
    @Override
    public final Object o(Object result) {
        a5.t0_2.j(result);
        GameStatistic first = this.first;
        GameStatistic second = this.second;
        // у второй статистики победы и поражения меняются местами
        return new GameStatistic(
                first.wins + second.losses,
                first.draws + second.draws,
                first.losses + second.wins,
                first.games + second.games
        );
    }

    public StatisticSumFunction(q8.d<? super StatisticSumFunction> continuation) {
        super(3, (q8.d) continuation);
    }

    @Override
    public final Object i(Object first, Object second, Object continuation) {
        StatisticSumFunction function = new StatisticSumFunction((q8.d) continuation);
        function.first = (GameStatistic) first;
        function.second = (GameStatistic) second;
        return function.o(o8.i_2.a);
    }
}
