/*
 * Runs a Room query on the dao's database and returns the first column of the first row as an
 * Integer. It returns null when there is no row or that value is NULL. The cursor is closed on
 * every path, including a thrown exception, and the query is released only on finalize, so the
 * same query can run on every invocation.
 */
package app.game;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class GameCountLoader implements Callable<Integer> {
    public final DarkChessGameDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GameCountLoader(DarkChessGameDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Integer call() {
        Cursor query_result = this.dao.database.query(this.query);
        try {
            if (!query_result.moveToFirst() || query_result.isNull(0)) {
                query_result.close();
                return null;
            }
            Integer count = Integer.valueOf(query_result.getInt(0));
            query_result.close();
            return count;
        } catch (Throwable th) {
            query_result.close();
            // The cursor is closed before rethrowing, so the flow receives the original exception.
            throw th;
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
