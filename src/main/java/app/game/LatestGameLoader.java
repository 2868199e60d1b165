/*
 * Maps the first row of the latest-game query to a DarkChessGame, or returns null when the query
 * yields no row. Columns are read by position, so the query's SELECT must list its 16 columns in
 * the order used here. Integer flags become booleans by comparing with zero. gameProgress, the
 * score blob and the best-move blob go through Converters. The cursor is closed in a finally
 * block, and the query is released on finalize.
 */
package app.game;

import android.database.Cursor;

import java.time.Instant;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.Converters;

import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

public final class LatestGameLoader implements Callable<DarkChessGame> {
    public final DarkChessGameDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LatestGameLoader(DarkChessGameDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final DarkChessGame call() {
        Cursor query_result = this.dao.database.query(this.query);
        try {
            DarkChessGame result = null;
            if (query_result.moveToFirst()) {
                // column indices follow the SELECT order of the query
                String playersName0 = query_result.isNull(1) ? null : query_result.getString(1);
                String playersName1 = query_result.isNull(2) ? null : query_result.getString(2);
                boolean isPsychic = false;
                boolean whoIsFirst = query_result.getInt(5) != 0;
                // Any nonzero stored value counts as true, so both 1 and 2 give true.
                if (query_result.getInt(6) != 0) {
                    isPsychic = true;
                }
                String repetitionRule = query_result.isNull(7) ? null : query_result.getString(7);
                GameOutcome outcome = Converters.toGameOutcome(query_result.getInt(8));
                // The column holds milliseconds since the epoch, so a stored 1500 becomes 1.5
                // seconds after the epoch.
                Instant endTime = Instant.ofEpochMilli(query_result.getLong(9));
                Intrinsics.checkNotNullExpressionValue(endTime, "ofEpochMilli(timestamp)");
                String base64MoveHistory = query_result.isNull(10) ? null : query_result.getString(10);
                byte[] blob = query_result.isNull(11) ? null : query_result.getBlob(11);
                // getClass() only dereferences the shared converter. The conversions themselves
                // are static calls on Converters.
                this.dao.converter.getClass();
                ArrayList scoreHistory = Converters.toFloatList(blob);
                boolean isScoreRevealed = query_result.getInt(12) != 0;
                byte[] bestMovesBlob;
                if (query_result.isNull(13)) {
                    bestMovesBlob = null;
                } else {
                    bestMovesBlob = query_result.getBlob(13);
                }
                this.dao.converter.getClass();
                // Constructor arguments follow the DarkChessGame parameter order, not column
                // order: uid is column 0, the two rest times are columns 3 and 4, and the last two
                // are columns 14 and 15.
                result = new DarkChessGame(query_result.getInt(0), playersName0, playersName1, query_result.getLong(3), query_result.getLong(4), whoIsFirst, isPsychic, repetitionRule, outcome, endTime, base64MoveHistory, scoreHistory, isScoreRevealed, Converters.toIntList(bestMovesBlob), query_result.getInt(14) != 0, query_result.getInt(15));
            }
            return result;
        } finally {
            query_result.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
