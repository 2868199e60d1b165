package app.game;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.data.Converters;

import java.time.Instant;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one full DarkChessGame, or returns null when the query gives no rows. Columns are found by
 * name, so the query may select them in any order but must include all sixteen.
 */
public final class LoadGameCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final DarkChessGameDaoImpl database;

    public LoadGameCallable(DarkChessGameDaoImpl darkChessGameDaoImpl, RoomSQLiteQuery query) {
        this.database = darkChessGameDaoImpl;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // The query is released only at finalization, not after call, so the same instance can run
        // call more than once.
        this.query.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = this.database.database.query(this.query);
        try {
            // A missing column makes getColumnIndexOrThrow throw before any row is read.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int playersName0Index = CursorUtil.getColumnIndexOrThrow(cursor, "PlayersName_0");
            int playersName1Index = CursorUtil.getColumnIndexOrThrow(cursor, "PlayersName_1");
            int restTime0Index = CursorUtil.getColumnIndexOrThrow(cursor, "restTime_0");
            int restTime1Index = CursorUtil.getColumnIndexOrThrow(cursor, "restTime_1");
            int whoIsFirstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "whoIsFirst");
            int isPsychicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPsychic");
            int repetitionRuleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repetitionRule");
            int gameProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameProgress");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int base64MoveHistoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "base64MoveHistory");
            int scoreHistoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scoreHistory");
            int isScoreRevealedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isScoreRevealed");
            int bestMovesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestMoves");
            int isBestMoveRevealedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBestMoveRevealed");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            DarkChessGame darkChessGame = null;
            byte[] blob = null;
            // Only the first row is read; any later rows are ignored.
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(uidIndex);
                // Nullable text columns come back as null when the stored value is NULL.
                String string = cursor.isNull(playersName0Index) ? null : cursor.getString(playersName0Index);
                String string2 = cursor.isNull(playersName1Index) ? null : cursor.getString(playersName1Index);
                long j = cursor.getLong(restTime0Index);
                long j2 = cursor.getLong(restTime1Index);
                // Booleans are stored as 0 or 1, and any non-zero value reads as true.
                boolean z = cursor.getInt(whoIsFirstIndex) != 0;
                boolean z2 = cursor.getInt(isPsychicIndex) != 0;
                String string3 = cursor.isNull(repetitionRuleIndex) ? null : cursor.getString(repetitionRuleIndex);
                int i2 = cursor.getInt(gameProgressIndex);
                this.database.converter.getClass();
                GameOutcome gameOutcome = Converters.toGameOutcome(i2);
                long j3 = cursor.getLong(endTimeIndex);
                this.database.converter.getClass();
                // Turns the epoch milliseconds written by the insert adapter back into an Instant,
                // to the millisecond.
                Instant instantOfEpochMilli = Instant.ofEpochMilli(j3);
                Intrinsics.checkNotNullExpressionValue(instantOfEpochMilli, "ofEpochMilli(timestamp)");
                String string4 = cursor.isNull(base64MoveHistoryIndex) ? null : cursor.getString(base64MoveHistoryIndex);
                // The blob holds four bytes per float, lowest byte first. A NULL column is passed
                // on as null.
                byte[] blob2 = cursor.isNull(scoreHistoryIndex) ? null : cursor.getBlob(scoreHistoryIndex);
                this.database.converter.getClass();
                ArrayList scoreHistory = Converters.toFloatList(blob2);
                boolean z3 = cursor.getInt(isScoreRevealedIndex) != 0;
                if (!cursor.isNull(bestMovesIndex)) {
                    blob = cursor.getBlob(bestMovesIndex);
                }
                this.database.converter.getClass();
                // The arguments follow the constructor's order. The bestMoves blob stays null when
                // the column is NULL.
                darkChessGame = new DarkChessGame(i, string, string2, j, j2, z, z2, string3, gameOutcome, instantOfEpochMilli, string4, scoreHistory, z3, Converters.toIntList(blob), cursor.getInt(isBestMoveRevealedIndex) != 0, cursor.getInt(versionIndex));
            }
            return darkChessGame;
        } finally {
            // The cursor is closed on every path, including when a column lookup throws.
            cursor.close();
        }
    }
}
