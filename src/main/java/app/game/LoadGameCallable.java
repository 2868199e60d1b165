/*
 * Runs a Room query for one game and turns its first row into a DarkChessGame, reading the same
 * columns the insert adapter writes. Columns are found by name, and each value is read with the
 * getter for its storage type. The DAO's converter rebuilds the outcome and the two lists. No row
 * gives null, and the query is released only when finalize runs at garbage collection.
 */
package app.game;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.data.Converters;

import java.time.Instant;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class LoadGameCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final DarkChessGameDaoImpl dao;

    /**
     * call does not release the query; only finalize does.
     */
    public LoadGameCallable(DarkChessGameDaoImpl darkChessGameDaoImpl, RoomSQLiteQuery query) {
        this.dao = darkChessGameDaoImpl;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = this.dao.database.query(this.query);
        try {
            // Lookups by name throw IllegalArgumentException when the result lacks a column, so
            // the query must select every entity column, in any order.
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
            byte[] bestMovesBlob = null;
            // Only the first row is read; no rows gives null, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                int uid = cursor.getInt(uidIndex);
                // Nullable text columns go through isNull, so SQL NULL stays null.
                String playersName0 = cursor.isNull(playersName0Index) ? null : cursor.getString(playersName0Index);
                String playersName1 = cursor.isNull(playersName1Index) ? null : cursor.getString(playersName1Index);
                long restTime0 = cursor.getLong(restTime0Index);
                long restTime1 = cursor.getLong(restTime1Index);
                // Any non-zero integer counts as true, which matches the 1 or 0 that the insert
                // adapter writes.
                boolean whoIsFirst = cursor.getInt(whoIsFirstIndex) != 0;
                boolean isPsychic = cursor.getInt(isPsychicIndex) != 0;
                String repetitionRule = cursor.isNull(repetitionRuleIndex) ? null : cursor.getString(repetitionRuleIndex);
                int gameProgress = cursor.getInt(gameProgressIndex);
                this.dao.converter.getClass();
                GameOutcome gameOutcome = Converters.toGameOutcome(gameProgress);
                long endTimeMillis = cursor.getLong(endTimeIndex);
                this.dao.converter.getClass();
                Instant endTime = Instant.ofEpochMilli(endTimeMillis);
                Intrinsics.checkNotNullExpressionValue(endTime, "ofEpochMilli(timestamp)");
                String base64MoveHistory = cursor.isNull(base64MoveHistoryIndex) ? null : cursor.getString(base64MoveHistoryIndex);
                // A NULL blob is handed on as null, and the converter decides what that becomes.
                byte[] scoreHistoryBlob = cursor.isNull(scoreHistoryIndex) ? null : cursor.getBlob(scoreHistoryIndex);
                this.dao.converter.getClass();
                ArrayList scoreHistory = Converters.toFloatList(scoreHistoryBlob);
                boolean isScoreRevealed = cursor.getInt(isScoreRevealedIndex) != 0;
                if (!cursor.isNull(bestMovesIndex)) {
                    // bestMovesBlob is declared null outside the if, so a NULL column reaches
                    // toIntList as null.
                    bestMovesBlob = cursor.getBlob(bestMovesIndex);
                }
                this.dao.converter.getClass();
                // Arguments follow the DarkChessGame constructor order; the last two flags and the
                // version are read inline.
                darkChessGame = new DarkChessGame(uid, playersName0, playersName1, restTime0, restTime1, whoIsFirst, isPsychic, repetitionRule, gameOutcome, endTime, base64MoveHistory, scoreHistory, isScoreRevealed, Converters.toIntList(bestMovesBlob), cursor.getInt(isBestMoveRevealedIndex) != 0, cursor.getInt(versionIndex));
            }
            return darkChessGame;
        } finally {
            // The cursor closes even when a lookup or conversion throws.
            cursor.close();
        }
    }
}
