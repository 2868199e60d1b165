/*
 * Reads the first row of a Room query into a GameWithoutHistory, a game summary without rest
 * times, move history, scores or best moves. Columns are read by position, so the query must
 * select uid, both player names, whoIsFirst, isPsychic, repetitionRule, gameProgress, endTime,
 * isScoreRevealed, isBestMoveRevealed and version in that order. An empty result gives null, and
 * finalize releases the query.
 */
package app.game;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.data.Converters;

import java.time.Instant;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class LoadGameSnapshotCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final DarkChessGameDaoImpl dao;

    public LoadGameSnapshotCallable(DarkChessGameDaoImpl darkChessGameDaoImpl, RoomSQLiteQuery query) {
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
            String repetitionRule = null;
            // Returning inside try still runs the finally block, so the cursor also closes on this
            // empty path.
            if (!cursor.moveToFirst()) {
                return null;
            }
            boolean isBestMoveRevealed = true;
            int uid = cursor.getInt(0);
            String playersName0 = cursor.isNull(1) ? null : cursor.getString(1);
            String playersName1 = cursor.isNull(2) ? null : cursor.getString(2);
            boolean whoIsFirst = cursor.getInt(3) != 0;
            boolean isPsychic = cursor.getInt(4) != 0;
            if (!cursor.isNull(5)) {
                repetitionRule = cursor.getString(5);
            }
            int gameProgress = cursor.getInt(6);
            this.dao.converter.getClass();
            GameOutcome gameOutcome = Converters.toGameOutcome(gameProgress);
            long endTimeMillis = cursor.getLong(7);
            this.dao.converter.getClass();
            Instant endTime = Instant.ofEpochMilli(endTimeMillis);
            Intrinsics.checkNotNullExpressionValue(endTime, "ofEpochMilli(timestamp)");
            boolean isScoreRevealed = cursor.getInt(8) != 0;
            // Any non-zero value leaves isBestMoveRevealed true; only 0 clears it.
            if (cursor.getInt(9) == 0) {
                isBestMoveRevealed = false;
            }
            // The version column is read last, at position 10.
            return new GameWithoutHistory(uid, playersName0, playersName1, whoIsFirst, isPsychic, repetitionRule, gameOutcome, endTime, isScoreRevealed, isBestMoveRevealed, cursor.getInt(10));
        } finally {
            cursor.close();
        }
    }
}
