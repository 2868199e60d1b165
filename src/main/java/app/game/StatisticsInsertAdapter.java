package app.game;

import com.galvaria.master.myapplication.AppDatabase;

import java.time.Instant;

import java.util.ArrayList;

public final class StatisticsInsertAdapter extends i1.e_2 {
    public final PlayerStatisticsDaoImpl dao;

    @Override
    public final void d(m1.f_2 statement, Object o) {
        PlayerStatisticsEntry entry = (PlayerStatisticsEntry) o;
        String name = entry.name;
        if (name == null) {
            // Bind positions are 1-based. A null name is bound as SQL NULL.
            statement.H(1);
        } else {
            statement.t(name, 1);
        }
        statement.n(2, entry.level);
        statement.n(3, entry.count);
        ArrayList<Instant> levelDates = entry.levelDates;
        // Each date is stored as the 8 little-endian bytes of its epoch millis.
        int size = levelDates.size() * 8;
        byte[] bs = new byte[size];
        for (int i = 0; i < size; i++) {
            Object o1 = levelDates.get(i / 8);
            bs[i] = (byte) (int) (((Instant) o1).toEpochMilli() >> i % 8 * 8 & 0xffL);
        }
        statement.s(4, bs);
        statement.n(5, entry.version);
    }

    public StatisticsInsertAdapter(PlayerStatisticsDaoImpl dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // A conflicting row is replaced, so saving again overwrites the earlier statistics.
        return "INSERT OR REPLACE INTO `PlayerStatistics` (`name`,`level`,`count`,`level_dates`,`version`) VALUES (?,?,?,?,?)";
    }
}
