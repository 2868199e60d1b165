/*
 * Runs a Room query on the DAO's database and maps the first row, if any, to PlayerStatistics,
 * returning null when there are no rows. Columns are read by position: level, count, the dates
 * blob, version. The cursor is closed in finally even when reading throws, and the query is
 * released when this object is finalised.
 */
package app.game;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import app.data.Converters;

public final class StatisticsLoader implements Callable {
    public final PlayerStatisticsDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final Object call() {
        Cursor cursor = dao.__db.query(query);
        Object result;
        try {
            boolean hasRow = cursor.moveToFirst();
            byte[] levelDatesBlob = null;
            result = null;
            if (hasRow) {
                int level = cursor.getInt(0);
                int count = cursor.getInt(1);
                // A null blob column reaches the converter as null.
                if (!cursor.isNull(2)) {
                    levelDatesBlob = cursor.getBlob(2);
                }
                ArrayList levelDates = Converters.toInstantList(levelDatesBlob);
                int version = cursor.getInt(3);
                result = new PlayerStatistics(level, count, levelDates, version);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public StatisticsLoader(PlayerStatisticsDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
