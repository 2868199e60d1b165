/*
 * Merges two GameStat values into one total seen from the first one's side. invoke makes a fresh
 * instance for each call, stores both arguments in its fields and then computes the result at
 * once, so instances are never reused.
 */
package app.game;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.galvaria.master.myapplication.GameRepository$countStatisticFlow$1", f = "GamesDataBase.kt", l = {}, m = "invokeSuspend")
public final class StatisticSumFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Set only by invoke, just before invokeSuspend reads it, so an instance built directly by the
    // constructor has null here.
    public GameStat first;

    public GameStat second;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GameStat first = this.first;
        GameStat second = this.second;
        // у второй статистики победы и поражения меняются местами
        return new GameStat(
                first.wins + second.losses,
                first.draws + second.draws,
                first.losses + second.wins,
                first.abandons + second.abandons
        );
    }

    public StatisticSumFunction(Continuation<? super StatisticSumFunction> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object first, Object second, Object continuation) {
        StatisticSumFunction function = new StatisticSumFunction((Continuation) continuation);
        function.first = (GameStat) first;
        function.second = (GameStat) second;
        return function.invokeSuspend(Unit.INSTANCE);
    }
}
