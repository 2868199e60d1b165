/*
 * Binds a PlayerStatisticsEntry to Room's insert-or-replace statement for the PlayerStatistics
 * table, so a row that conflicts on a unique or primary key is replaced. Parameters follow the
 * column list: name (null allowed), level, count, the dates as a blob, and version.
 */
package app.game;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvaria.master.myapplication.AppDatabase;

import java.time.Instant;

import java.util.ArrayList;

public final class StatisticsInsertAdapter extends EntityInsertionAdapter {
    public final PlayerStatisticsDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        PlayerStatisticsEntry entry = (PlayerStatisticsEntry) entity;
        String name = entry.name;
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        statement.bindLong(2, entry.level);
        statement.bindLong(3, entry.count);
        ArrayList<Instant> levelDates = entry.levelDates;
        // Each date is stored as the 8 little-endian bytes of its epoch millis.
        int size = levelDates.size() * 8;
        byte[] levelDatesBlob = new byte[size];
        for (int i = 0; i < size; i++) {
            Instant date = levelDates.get(i / 8);
            // Byte i holds bits (i % 8) * 8 upward of date i / 8; e.g. i = 9 is the second byte of
            // the second date. An empty list binds a zero-length blob.
            levelDatesBlob[i] = (byte) (date.toEpochMilli() >> i % 8 * 8 & 0xffL);
        }
        statement.bindBlob(4, levelDatesBlob);
        statement.bindLong(5, entry.version);
    }

    public StatisticsInsertAdapter(PlayerStatisticsDaoImpl dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `PlayerStatistics` (`name`,`level`,`count`,`level_dates`,`version`) VALUES (?,?,?,?,?)";
    }
}
