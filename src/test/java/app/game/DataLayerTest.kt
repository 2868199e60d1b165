/*
 * Drives the real repository and its Room DAOs under Robolectric. start clears
 * AppDatabase.instance, so each test opens the database for its own application, and stop calls
 * forgetDatabase afterwards. Flows are read once through now. Games are built by game with fixed
 * times and empty lists, and written with save through overwriteGame. The tests cover a full round
 * trip, id allocation, the count flow, statistics sums, player levels and a migration from a
 * hand-built version-2 file.
 */
package app.game

import android.database.sqlite.SQLiteDatabase
import com.galvaria.master.myapplication.AppDatabase
import com.galvaria.master.myapplication.forgetDatabase
import com.galvaria.master.myapplication.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant

/** The data layer as the app reaches it: MainApplication's repository over Room on its database file. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var app: MainApplication

    @Before
    fun start() {
        app = RuntimeEnvironment.getApplication() as MainApplication
        // Without this reset, the repository could reuse a database tied to an earlier test's
        // application.
        AppDatabase.instance = null
    }

    @After
    fun stop() {
        forgetDatabase()
    }

    /**
     * first takes one value and stops collecting. withTimeout turns a flow that never emits into a
     * TimeoutCancellationException after 10 000 ms instead of a hang.
     */
    private fun <T> Flow<T>.now(): T = runBlocking { withTimeout(10_000) { first() } }

    /**
     * Only uid, names, rule, psychic flag and outcome vary. The other fields stay constant, so
     * equal inputs give equal games.
     */
    private fun game(uid: Int, names: Pair<String, String>, rule: String, psychic: Boolean, outcome: GameOutcome) =
        DarkChessGame(uid, names.first, names.second, 300_000L, 299_000L, false, psychic, rule, outcome,
            Instant.ofEpochMilli(1_700_000_000_000L), "", ArrayList(), false, ArrayList(), false, 6)

    private fun save(vararg games: DarkChessGame) = runBlocking { games.forEach { app.repository.overwriteGame(it) } }

    @Test
    fun savesAndReloadsAGameWithEveryColumn() {
        // Every column gets a value that is not a default: fractional, negative and large floats,
        // and a negative and a large int. A lossy column conversion would show up as inequality.
        val game = DarkChessGame(3, "Ann", "4", 123_456L, 654_321L, true, true, "chase", GameOutcome.SEC_LOSE_CHASE,
            Instant.ofEpochMilli(1_712_345_678_901L), "AQIDBA==", arrayListOf(1.5f, -0.25f, 3.0e7f), true,
            arrayListOf(258, -1, 0x7F000001), true, 6)
        save(game)

        val dao = app.repository.darkChessGameDao
        // Equality on the whole object checks every field. The summary below is checked only on
        // the fields it carries.
        assertEquals(game, dao.getGameFlow(3).now())
        val summary = dao.getGameSummaryFlow(3).now() as GameWithoutHistory
        assertEquals(listOf("Ann", "4", "chase"), listOf(summary.playersName0, summary.playersName1, summary.repetitionRule))
        assertEquals(GameOutcome.SEC_LOSE_CHASE, summary.gameProgress)
        assertEquals(1_712_345_678_901L, summary.endTime.toEpochMilli())
        // A uid with no row reads as null rather than throwing.
        assertNull(dao.getGameFlow(4).now())
    }

    @Test
    fun nextIdIsZeroOnAnEmptyTableThenOneAfterTheLargest() {
        // An empty table gives 0.
        assertEquals(0, runBlocking { app.repository.nextGameId() })
        save(game(5, "A" to "B", "draw", false, GameOutcome.IDLE), game(2, "A" to "B", "draw", false, GameOutcome.IDLE))
        // Ids 5 and 2 are saved out of order, and the next id is 5 + 1 = 6. It follows the largest
        // id, not the row count or the last one written.
        assertEquals(6, runBlocking { app.repository.nextGameId() })
    }

    @Test
    fun countFlowFollowsSavedGamesAndLatestOngoingGameIsFound() = runBlocking {
        // An unlimited channel lets the collector send without suspending, so no emission is lost
        // while the test is saving.
        val counts = Channel<Int?>(Channel.UNLIMITED)
        val job = launch { app.repository.countFlow.collect { counts.send(it) } }
        withTimeout(10_000) {
            assertEquals(0, counts.receive())
            save(game(1, "A" to "B", "draw", false, GameOutcome.ONGOING), game(2, "A" to "B", "draw", false, GameOutcome.FIR_WIN_NORMAL))
            var count = counts.receive()
            // Intermediate emissions are skipped until 2 arrives. The surrounding withTimeout
            // bounds the wait.
            while (count != 2) count = counts.receive()
        }
        // runBlocking waits for its child coroutines, so without this cancel the collector would
        // keep the test from ending.
        job.cancel()
        // Game 1 is the only ONGOING game, so it must be the latest ongoing one.
        assertEquals(1, (app.repository.darkChessGameDao.latestOngoingGameFlow.now() as DarkChessGame).uid)
    }

    @Test
    fun sumsWinsDrawsLossesAndAbortsOfOnePairingRuleAndPsychicFlag() {
        val ab = "Ann" to "Bob"
        // Only games 0 to 4 match Ann before Bob, rule draw and psychic false. Game 5 is ongoing,
        // and games 6, 7 and 8 differ in rule, psychic flag or name order.
        save(
            game(0, ab, "draw", false, GameOutcome.FIR_WIN_NORMAL),
            game(1, ab, "draw", false, GameOutcome.SEC_LOSE_TIMEOUT),
            game(2, ab, "draw", false, GameOutcome.DRAW_AGREEMENT),
            game(3, ab, "draw", false, GameOutcome.SEC_WIN_NORMAL),
            game(4, ab, "draw", false, GameOutcome.RESERVE_0),
            game(5, ab, "draw", false, GameOutcome.ONGOING),
            game(6, ab, "chase", false, GameOutcome.FIR_WIN_NORMAL),
            game(7, ab, "draw", true, GameOutcome.FIR_WIN_NORMAL),
            game(8, "Bob" to "Ann", "draw", false, GameOutcome.FIR_WIN_NORMAL),
        )
        // From Ann's side as first name, FIR_WIN_NORMAL and SEC_LOSE_TIMEOUT give 2 wins,
        // DRAW_AGREEMENT 1 draw, SEC_WIN_NORMAL 1 loss and RESERVE_0 1 abort.
        assertEquals(GameStat(2, 1, 1, 1), app.repository.darkChessGameDao.getGameStatFlow("Ann", "Bob", "draw", false).now())
    }

    @Test
    fun playerLevelsUpAfterFiveWinsAtOrAboveTheirLevel() {
        val repository = app.repository
        // Four wins against level 0, at Ann's level 0, raise count to 4 without a level change.
        runBlocking { repeat(4) { repository.updateScore("Ann", 0, 1) } }
        assertEquals(4, (repository.playerStatisticsDao.observeStatistics("Ann").now() as PlayerStatistics).count)

        // The fifth win, against level 2, is above level 0. Level becomes 1, count resets to 0 and
        // one level date is recorded.
        runBlocking { repository.updateScore("Ann", 2, 1) }
        val up = repository.playerStatisticsDao.observeStatistics("Ann").now() as PlayerStatistics
        assertEquals(listOf(1, 0, 1), listOf(up.level, up.count, up.levelDates.size))
        // A copy that takes only level and count from a record gets a new record's dates and version.
        assertEquals(PlayerStatistics(1, 0, ArrayList(), 6), PlayerStatistics.copy(up, 0, 0, 3))

        // A win below the player's level and a loss at zero count change nothing.
        runBlocking { repository.updateScore("Ann", 0, 1); repository.updateScore("Ann", 1, -1) }
        // The direct query is run on Dispatchers.IO, and it must equal the record read before both
        // updates.
        val read = runBlocking { withContext(Dispatchers.IO) { repository.playerStatisticsDao.getStatistics("Ann") } }
        assertEquals(up, read)
        // A player who was never scored has no row, so the flow yields null.
        assertNull(repository.playerStatisticsDao.observeStatistics("Bob").now())
    }

    @Test
    fun opensAVersion2FileAndMigratesItTo6KeepingTheRow() {
        // The file is built with plain SQLite before the repository first opens it, so Room finds
        // an existing version-2 database to migrate.
        val file = app.getDatabasePath("game_database")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE DarkChessGame (`uid` INTEGER NOT NULL, `PlayersName_0` TEXT NOT NULL, `PlayersName_1` TEXT NOT NULL, `restTime_0` INTEGER NOT NULL, `restTime_1` INTEGER NOT NULL, `whoIsFirst` INTEGER NOT NULL, `isPsychic` INTEGER NOT NULL, `repetitionRule` TEXT NOT NULL, `gameProgress` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `base64MoveHistory` TEXT NOT NULL, PRIMARY KEY(`uid`))")
            db.execSQL("INSERT INTO DarkChessGame VALUES (7, 'Ann', '2', 1000, 2000, 1, 0, 'none', 3, 1600000000123, 'AAEC')")
            // The version is set after the schema and row are in place. It is this number that the
            // migration starts from.
            db.version = 2
        }

        val migrated = app.repository.darkChessGameDao.getGameFlow(7).now()
        // The old columns carry over: whoIsFirst 1 reads as true and gameProgress 3 as
        // DRAW_REPETITION. Columns added later get empty lists and false, and the last field is 2.
        assertEquals(
            DarkChessGame(7, "Ann", "2", 1000L, 2000L, true, false, "none", GameOutcome.DRAW_REPETITION,
                Instant.ofEpochMilli(1_600_000_000_123L), "AAEC", ArrayList(), false, ArrayList(), false, 2),
            migrated
        )
        // The next id is 7 + 1 = 8, and the score update succeeding shows the statistics table
        // exists after migration.
        assertEquals(8, runBlocking { app.repository.nextGameId() })
        runBlocking { app.repository.updateScore("Ann", 0, 1) }
        assertEquals(1, (app.repository.playerStatisticsDao.observeStatistics("Ann").now() as PlayerStatistics).count)
    }
}
