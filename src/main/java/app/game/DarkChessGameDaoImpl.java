package app.game;

import android.database.Cursor;

import com.galvaria.master.myapplication.AppDatabase;

import app.style.w0_2;

import db.Converters;

import i1.o;
import i1.q_2;

import i9.k_2;

/**
 * Queries on the DarkChessGame table. The flow methods pass w0_2.e the table name and a loader,
 * while getNextGameId and saveGame run directly.
 */
public final class DarkChessGameDaoImpl implements GameRepository {
    public final Converters converter = new Converters();
    public final o database;
    public final DarkChessGameInsertAdapter insertionAdapter;

    public DarkChessGameDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new DarkChessGameInsertAdapter(this, appDatabase);
    }

    @Override
    public final k_2 countStatisticFlow() {
        return w0_2.e(this.database, new String[]{"DarkChessGame"}, new GameCountLoader(this, q_2.c("SELECT COUNT(*) FROM DarkChessGame", 0)));
    }

    @Override
    public final k_2 createGame(String str, String str2, String str3, boolean z) {
        // counts wins, draws, losses and aborts for the given settings
        q_2 query = q_2.c("SELECT SUM(CAST((gameProgress IN (0, 7, 9, 13)) as INTEGER)) as w, SUM(CAST((gameProgress IN (2, 3, 10)) as INTEGER)) as d, SUM(CAST((gameProgress IN (1, 6, 8, 12)) as INTEGER)) as l, SUM(CAST((gameProgress IN (11)) as INTEGER)) as a FROM DarkChessGame WHERE (PlayersName_0 = ? AND PlayersName_1 = ? AND isPsychic = ? AND repetitionRule = ?) LIMIT 1", 4);
        // Slots are 1-based and follow SQL order, so str3 goes to slot 4. A NULL never satisfies
        // "= ?", so a null argument matches no rows.
        if (str == null) {
            query.H(1);
        } else {
            query.t(str, 1);
        }
        if (str2 == null) {
            query.H(2);
        } else {
            query.t(str2, 2);
        }
        // Bound as 1 or 0 to match the integer isPsychic column.
        query.n(3, (long) (z ? 1 : 0));
        if (str3 == null) {
            query.H(4);
        } else {
            query.t(str3, 4);
        }
        return w0_2.e(this.database, new String[]{"DarkChessGame"}, new GameScoreLoader(this, query));
    }

    @Override
    public final k_2 getAllGamesFlow() {
        // Picks the row with the largest uid among rows whose gameProgress is 4. The column order
        // must match the indices LatestGameLoader reads.
        return w0_2.e(this.database, new String[]{"DarkChessGame"}, new LatestGameLoader(this, q_2.c("SELECT `DarkChessGame`.`uid` AS `uid`, `DarkChessGame`.`PlayersName_0` AS `PlayersName_0`, `DarkChessGame`.`PlayersName_1` AS `PlayersName_1`, `DarkChessGame`.`restTime_0` AS `restTime_0`, `DarkChessGame`.`restTime_1` AS `restTime_1`, `DarkChessGame`.`whoIsFirst` AS `whoIsFirst`, `DarkChessGame`.`isPsychic` AS `isPsychic`, `DarkChessGame`.`repetitionRule` AS `repetitionRule`, `DarkChessGame`.`gameProgress` AS `gameProgress`, `DarkChessGame`.`endTime` AS `endTime`, `DarkChessGame`.`base64MoveHistory` AS `base64MoveHistory`, `DarkChessGame`.`scoreHistory` AS `scoreHistory`, `DarkChessGame`.`isScoreRevealed` AS `isScoreRevealed`, `DarkChessGame`.`bestMoves` AS `bestMoves`, `DarkChessGame`.`isBestMoveRevealed` AS `isBestMoveRevealed`, `DarkChessGame`.`version` AS `version` FROM DarkChessGame WHERE (uid = (SELECT max(uid) FROM DarkChessGame WHERE gameProgress = 4)) LIMIT 1", 0)));
    }

    @Override
    public final k_2 getGameFlow(int i) {
        q_2 query = q_2.c("SELECT * FROM DarkChessGame WHERE (uid = ?) LIMIT 1", 1);
        query.n(1, (long) i);
        return w0_2.e(this.database, new String[]{"DarkChessGame"}, new GameLoader(this, query));
    }

    @Override
    public final Integer getNextGameId() {
        q_2 query = q_2.c("SELECT max(uid) FROM DarkChessGame", 0);
        this.database.b();
        Cursor cursor = this.database.k(query);
        try {
            // An empty table gives a NULL max, which is returned as null.
            return (cursor.moveToFirst() && !cursor.isNull(0)) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            // No loader owns this query, so d() is called here directly, not from a finalize.
            query.d();
        }
    }

    @Override
    public final k_2 getMoveFlow(int i) {
        q_2 query = q_2.c("SELECT uid, PlayersName_0, PlayersName_1, whoIsFirst, isPsychic, repetitionRule, gameProgress, endTime, isScoreRevealed, isBestMoveRevealed, version FROM DarkChessGame WHERE (uid = ?) LIMIT 1", 1);
        query.n(1, (long) i);
        return w0_2.e(this.database, new String[]{"DarkChessGame"}, new GameSummaryLoader(this, query));
    }

    @Override
    public final void saveGame(DarkChessGame darkChessGame) {
        // The insert runs between c() and i(). l() is reached only if the insert does not throw,
        // and i() always runs.
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.e(darkChessGame);
            this.database.l();
        } finally {
            this.database.i();
        }
    }
}
