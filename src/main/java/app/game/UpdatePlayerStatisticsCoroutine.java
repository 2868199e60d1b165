/*
 * Coroutine body that records one finished game into a player's level progress and saves it. It
 * loads the player's statistics or starts a new record, and ignores games below the stored level.
 * It moves the count by countDelta and goes up a level once the count reaches five, up to level
 * five. levelDates is padded to one date per level before the entry is written back.
 */
package app.game;

import java.time.Instant;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.galvaria.master.myapplication.GameRepository$updatePlayerStatistics$2", f = "GamesDataBase.kt", l = {}, m = "invokeSuspend")
public final class UpdatePlayerStatisticsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GameRepository repository;
    public final int level;
    public final int countDelta;
    public final String playerName;


    public UpdatePlayerStatisticsCoroutine(GameRepository repository, String playerName, int level, int countDelta, Continuation<? super UpdatePlayerStatisticsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
        this.playerName = playerName;
        this.level = level;
        this.countDelta = countDelta;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh copy with the same captured arguments for each start.
        return (Continuation<Unit>) (Continuation) new UpdatePlayerStatisticsCoroutine(repository, playerName, level, countDelta, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdatePlayerStatisticsCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        PlayerStatistics playerStatistics = repository.playerStatisticsDao.getStatistics(playerName);
        if (playerStatistics == null) {
            playerStatistics = new PlayerStatistics();
        }

        // Update logic
        if (this.level < playerStatistics.level) return Unit.INSTANCE;

        // A game below the stored level has already returned without saving; here, for example,
        // count 4 plus delta +1 gives 5.
        int newCount = playerStatistics.count + this.countDelta;

        // A negative result, such as count 0 with delta -1, leaves the statistics as they were.
        if (newCount > -1) {
            // At five or more the level rises by one and 0 is passed as the count: level 2 count 4
            // plus a win gives level 3. At level 5 the new level 6 fails the check, so nothing
            // changes.
            if (newCount >= 5) {
                int newLevel = playerStatistics.level + 1;
                if (newLevel < 6) {
                    playerStatistics = PlayerStatistics.copy(playerStatistics, newLevel, 0, 12);
                }
            } else {
                playerStatistics = PlayerStatistics.copy(playerStatistics, 0, newCount, 13);
            }
        }

        // Ensure levelDates has the same size as level
        if (playerStatistics.levelDates.size() < playerStatistics.level) {
            // One timestamp is reused for every added entry: level 3 with one stored date gets two
            // entries holding the same instant.
            Instant currentTime = Instant.now();
            do {
                playerStatistics.levelDates.add(currentTime);
            } while (playerStatistics.levelDates.size() < playerStatistics.level);
        }

        // Save updated statistics
        repository.playerStatisticsDao.saveStatistics(
                new PlayerStatisticsEntry(playerName, playerStatistics.level, playerStatistics.count,
                        playerStatistics.levelDates, playerStatistics.version)
        );

        return Unit.INSTANCE;
    }
}
