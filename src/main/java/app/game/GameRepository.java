/*
 * Sits in front of game storage and player statistics. Each suspending write runs its DAO call on
 * the IO dispatcher through withContext, so the caller's thread does not perform the database
 * work. The suspend functions are written in compiled form: they take a Continuation and return
 * either COROUTINE_SUSPENDED or the result. Game count updates come from countFlow, which is
 * fetched once when the repository is built.
 */
package app.game;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

public final class GameRepository {
    public final Flow<Integer> countFlow;
    public final GameDao darkChessGameDao;
    public final StatisticsRepository playerStatisticsDao;

    /**
     * Saves the game through the DAO's saveGame on the IO dispatcher and resumes the caller with
     * Unit once the write has finished.
     */
    public final Object overwriteGame(DarkChessGame darkChessGame, Continuation<? super Unit> continuation) {
        // Coroutine body that captures the game to save; each start through invoke runs a fresh
        // instance bound to its own completion.
        @DebugMetadata(c = "com.galvaria.master.myapplication.GameRepository$overwriteGame$2", f = "GamesDataBase.kt", l = {}, m = "invokeSuspend")
        final class OverwriteGameBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            final DarkChessGame $game;

            public OverwriteGameBlock(DarkChessGame darkChessGame, Continuation<? super OverwriteGameBlock> continuation) {
                super(2, (Continuation) continuation);
                this.$game = darkChessGame;
            }

            @Override
            public final Continuation<Unit> create(
                    Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new OverwriteGameBlock(this.$game, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // The scope is only cast; the new block runs at once with Unit as its resumed
                // value.
                return ((OverwriteGameBlock) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows before any write if the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(result);
                GameRepository.this.darkChessGameDao.saveGame(this.$game);
                return Unit.INSTANCE;
            }
        }

        Object result = BuildersKt.withContext(Dispatchers.getIO(), new OverwriteGameBlock(darkChessGame, null), continuation);
        // When withContext suspends, the marker passes back so the caller's state machine waits;
        // otherwise the block has finished and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * The id after the largest stored uid, 0 on an empty table, read on the IO dispatcher.
     */
    public final Object nextGameId(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new NextGameIdFunction(this, null), continuation);
    }

    /**
     * Counts a finished game at the given level into the player's statistics on the IO dispatcher:
     * countDelta is +1 for a win, -1 for a loss and 0 for a draw.
     */
    public final Object updateScore(String playerName, int level, int countDelta, Continuation<? super Unit> continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new UpdatePlayerStatisticsCoroutine(this, playerName, level, countDelta, null), continuation);
        // Suspension is handled the same way as in overwriteGame: the marker passes through and a
        // finished result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public GameRepository(GameDao darkChessGameDao, StatisticsRepository playerStatisticsDao) {
        // Both stores are required; a null argument throws here before any field is set.
        Intrinsics.checkNotNullParameter(darkChessGameDao, "darkChessGameDao");
        Intrinsics.checkNotNullParameter(playerStatisticsDao, "playerStatisticsDao");
        this.darkChessGameDao = darkChessGameDao;
        this.playerStatisticsDao = playerStatisticsDao;
        // countGamesFlow is called only here, so every collector of countFlow gets the same
        // Flow instance.
        this.countFlow = darkChessGameDao.countGamesFlow();
    }
}
