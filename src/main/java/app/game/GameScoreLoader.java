package app.game;

import android.database.Cursor;

import java.util.concurrent.Callable;

import i1.q_2;

/**
 * Reads four integer columns of the first row into a GameStatistic. Returns null if there is no
 * row.
 */
public final class GameScoreLoader implements Callable<GameStatistic> {
    public final DarkChessGameDaoImpl dao;
    public final q_2 query;

    public GameScoreLoader(DarkChessGameDaoImpl dao, q_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final GameStatistic call() {
        // The finally block closes the cursor even when a read throws.
        Cursor query_result = this.dao.database.k(this.query);
        try {
            GameStatistic statistic = null;
            if (query_result.moveToFirst()) {
                statistic = new GameStatistic(query_result.getInt(0), query_result.getInt(1), query_result.getInt(2), query_result.getInt(3));
            }
            return statistic;
        } finally {
            query_result.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.d();
    }
}
