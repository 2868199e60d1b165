package app.game;

@s8.e_2(c = "com.galvaria.master.myapplication.GameRepository$getNextGameId$2", f = "GamesDataBase.kt", l = {}, m = "invokeSuspend")
public final class NextGameIdFunction extends s8.g_2 implements w8.p_2 {
    public final GameRepository repository;

    @Override
    public final Object o(Object obj) {
        a5.t0_2.j(obj);
        Integer num = repository.gameDao.getNextGameId();
        // Null yields 0; otherwise the result is one more than the stored value. For example, 41
        // gives 42.
        return new Integer((num != null ? num : -1) + 1);
    }

    public NextGameIdFunction(GameRepository gameRepository, q8.d<? super NextGameIdFunction> continuation) {
        super(2, (q8.d) continuation);
        this.repository = gameRepository;
    }

    @Override
    public final q8.d<o8.i_2> k(Object obj, q8.d<?> continuation) {
        return (q8.d<o8.i_2>) (q8.d) new NextGameIdFunction(repository, (q8.d) continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs it at once.
        NextGameIdFunction nextGameIdFunction = (NextGameIdFunction) k(obj, (q8.d) obj2);
        return nextGameIdFunction.o(o8.i_2.a);
    }
}
