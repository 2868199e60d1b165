/*
 * A suspend function body that computes the next free game id from the largest id the DAO reports.
 * invoke makes a fresh instance through create and runs invokeSuspend at once on that instance, so
 * each call queries the DAO again.
 */
package app.game;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.galvaria.master.myapplication.GameRepository$getNextGameId$2", f = "GamesDataBase.kt", l = {}, m = "invokeSuspend")
public final class NextGameIdFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GameRepository repository;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with before the DAO is touched.
        ResultKt.throwOnFailure(result);
        Integer maxUid = repository.darkChessGameDao.getMaxGameId();
        // A null maximum means no stored games, so ids start at 0. Otherwise the result is the
        // maximum plus one; for example, a maximum of 7 gives 8.
        return new Integer((maxUid != null ? maxUid : -1) + 1);
    }

    public NextGameIdFunction(GameRepository gameRepository, Continuation<? super NextGameIdFunction> continuation) {
        super(2, (Continuation) continuation);
        this.repository = gameRepository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NextGameIdFunction(repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NextGameIdFunction nextGameIdFunction = (NextGameIdFunction) (Object) create(scope, (Continuation) completion);
        return nextGameIdFunction.invokeSuspend(Unit.INSTANCE);
    }
}
