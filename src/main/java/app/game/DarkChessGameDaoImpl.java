/*
 * Reads and writes DarkChessGame rows through Room. Each flow method wraps a query in a loader
 * Callable and returns a Flow that CoroutinesRoom re-runs whenever the DarkChessGame table is
 * invalidated. getMaxGameId and saveGame instead run synchronously and assert they are off the
 * main thread. Each flow's loader takes over its acquired query and releases it on finalize, while
 * getMaxGameId releases its own. Loaders read the database and the shared Converters through their
 * dao field.
 */
package app.game;

import android.database.Cursor;

import com.galvaria.master.myapplication.AppDatabase;

import androidx.room.CoroutinesRoom;

import app.data.Converters;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;

/**
 * Queries on the DarkChessGame table. The flow methods pass CoroutinesRoom.createFlow the table name and a loader,
 * while getMaxGameId and saveGame run directly.
 */
public final class DarkChessGameDaoImpl implements GameDao {
    /**
     * One Converters instance serves every loader, which reaches it through dao.converter.
     */
    public final Converters converter = new Converters();
    public final RoomDatabase database;
    public final DarkChessGameInsertAdapter insertionAdapter;

    public DarkChessGameDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        // The adapter is built from this dao and the same database, so inserts go to the database
        // the queries read.
        this.insertionAdapter = new DarkChessGameInsertAdapter(this, appDatabase);
    }

    @Override
    public final Flow countGamesFlow() {
        // COUNT(*) always yields exactly one row, so for an empty table the loader returns 0
        // rather than null.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DarkChessGame"}, new GameCountLoader(this, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DarkChessGame", 0)));
    }

    @Override
    public final Flow getGameStatFlow(String playersName0, String playersName1, String repetitionRule, boolean isPsychic) {
        // counts wins, draws, losses and aborts for the given settings
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(CAST((gameProgress IN (0, 7, 9, 13)) as INTEGER)) as w, SUM(CAST((gameProgress IN (2, 3, 10)) as INTEGER)) as d, SUM(CAST((gameProgress IN (1, 6, 8, 12)) as INTEGER)) as l, SUM(CAST((gameProgress IN (11)) as INTEGER)) as a FROM DarkChessGame WHERE (PlayersName_0 = ? AND PlayersName_1 = ? AND isPsychic = ? AND repetitionRule = ?) LIMIT 1", 4);
        // Slots are 1-based and follow SQL order, so repetitionRule goes to slot 4. A NULL never satisfies
        // "= ?", so a null argument matches no rows.
        if (playersName0 == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, playersName0);
        }
        if (playersName1 == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, playersName1);
        }
        // The boolean is bound as 1 or 0, matching readers that treat any nonzero stored value as
        // true.
        query.bindLong(3, isPsychic ? 1 : 0);
        if (repetitionRule == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, repetitionRule);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DarkChessGame"}, new GameScoreLoader(this, query));
    }

    @Override
    public final Flow getLatestOngoingGameFlow() {
        // The subquery finds the largest uid among rows with gameProgress 4. If there is none, max
        // is NULL, uid = NULL matches nothing, and LatestGameLoader returns null for that
        // emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DarkChessGame"}, new LatestGameLoader(this, RoomSQLiteQuery.acquire("SELECT `DarkChessGame`.`uid` AS `uid`, `DarkChessGame`.`PlayersName_0` AS `PlayersName_0`, `DarkChessGame`.`PlayersName_1` AS `PlayersName_1`, `DarkChessGame`.`restTime_0` AS `restTime_0`, `DarkChessGame`.`restTime_1` AS `restTime_1`, `DarkChessGame`.`whoIsFirst` AS `whoIsFirst`, `DarkChessGame`.`isPsychic` AS `isPsychic`, `DarkChessGame`.`repetitionRule` AS `repetitionRule`, `DarkChessGame`.`gameProgress` AS `gameProgress`, `DarkChessGame`.`endTime` AS `endTime`, `DarkChessGame`.`base64MoveHistory` AS `base64MoveHistory`, `DarkChessGame`.`scoreHistory` AS `scoreHistory`, `DarkChessGame`.`isScoreRevealed` AS `isScoreRevealed`, `DarkChessGame`.`bestMoves` AS `bestMoves`, `DarkChessGame`.`isBestMoveRevealed` AS `isBestMoveRevealed`, `DarkChessGame`.`version` AS `version` FROM DarkChessGame WHERE (uid = (SELECT max(uid) FROM DarkChessGame WHERE gameProgress = 4)) LIMIT 1", 0)));
    }

    @Override
    public final Flow getGameFlow(int gameId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DarkChessGame WHERE (uid = ?) LIMIT 1", 1);
        // Every re-run of the flow reuses this one bound argument, so each flow instance follows a
        // single game.
        query.bindLong(1, gameId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DarkChessGame"}, new LoadGameCallable(this, query));
    }

    @Override
    public final Integer getMaxGameId() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT max(uid) FROM DarkChessGame", 0);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            // max over an empty table still yields one row holding NULL, so the method returns
            // null rather than 0 for no games.
            return (cursor.moveToFirst() && !cursor.isNull(0)) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            // No loader owns this query, so release() is called here directly, not from a finalize.
            query.release();
        }
    }

    @Override
    public final Flow getGameSummaryFlow(int gameId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uid, PlayersName_0, PlayersName_1, whoIsFirst, isPsychic, repetitionRule, gameProgress, endTime, isScoreRevealed, isBestMoveRevealed, version FROM DarkChessGame WHERE (uid = ?) LIMIT 1", 1);
        query.bindLong(1, gameId);
        // This loader gets a column subset that leaves out times and histories, so it must not
        // read the full-row column positions.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DarkChessGame"}, new LoadGameSnapshotCallable(this, query));
    }

    @Override
    public final void saveGame(DarkChessGame darkChessGame) {
        // The insert runs between beginTransaction() and endTransaction().
        // setTransactionSuccessful() is reached only if the insert does not throw, and
        // endTransaction() always runs.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Conflict handling on an existing uid is decided by the insertion adapter, not here.
            this.insertionAdapter.insert(darkChessGame);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
