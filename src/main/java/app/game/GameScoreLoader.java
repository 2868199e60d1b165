/*
 * Loader behind the score flow: each call reruns the dao's bound query and copies columns 0 to 3
 * of the first row into a GameStat. The GameStat arguments follow column position. With the
 * getGameStatFlow query that order is w, d, l, a.
 */
package app.game;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

/**
 * Reads four integer columns of the first row into a GameStat. Returns null if there is no
 * row.
 */
public final class GameScoreLoader implements Callable<GameStat> {
    public final DarkChessGameDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GameScoreLoader(DarkChessGameDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final GameStat call() {
        // The bound arguments set in the dao stay on the query, so every re-run filters by the
        // same players and settings.
        Cursor query_result = this.dao.database.query(this.query);
        try {
            GameStat statistic = null;
            if (query_result.moveToFirst()) {
                statistic = new GameStat(query_result.getInt(0), query_result.getInt(1), query_result.getInt(2), query_result.getInt(3));
            }
            return statistic;
        } finally {
            query_result.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing hands the query back to Room. It happens only at finalization, once no further
        // call can use it.
        this.query.release();
    }
}
