package app.game;

import android.database.Cursor;

import app.data.Converters;
import com.galvaria.master.myapplication.AppDatabase;

import java.util.ArrayList;

/**
 * Reads and writes PlayerStatistics rows; a read returns at most one row per name.
 */
public final class PlayerStatisticsDaoImpl implements PlayerStatisticsDao {
	public final PlayerStatisticsInsertionAdapter __insertionAdapterOfPlayerStatisticsEntry;
	public final i1.o __db;
	public final Converters converters;

	@Override
	public final void saveStatistics(PlayerStatisticsEntry playerStatisticsEntry) {
		// the insert runs inside a transaction
		this.__db.b();
		this.__db.c();
		try {
			__insertionAdapterOfPlayerStatisticsEntry.e(playerStatisticsEntry);
			this.__db.l();
		} finally {
			// Sits in finally, so it runs even when the insert throws and l() is skipped.
			__db.i();
		}
	}

	@Override
	public final i9.k_2 observeStatistics(String name) {
		final i1.q_2 statement = i1.q_2.c("SELECT level, count, level_dates, version FROM PlayerStatistics WHERE (name = ?) LIMIT 1", 1);
		// A null name goes through H() instead of t(); index 1 is the query's only placeholder.
		if (name == null) {
			statement.H(1);
		} else {
			statement.t(name, 1);
		}
		return a5.w0_2.e(__db, new String[]{"PlayerStatistics"}, new PlayerStatisticsQueryCallable(this, statement));
	}

	@Override
	public final PlayerStatistics getStatistics(String name) {
		PlayerStatistics playerStatistics;
		i1.q_2 roomStatement = i1.q_2.c("SELECT level, count, level_dates, version FROM PlayerStatistics WHERE (name = ?) LIMIT 1", 1);
		if (name == null)
			roomStatement.H(1);
		else
			roomStatement.t(name, 1);
		this.__db.b();
		Cursor cursor = this.__db.k(roomStatement);
		try {
			if (cursor.moveToFirst()) {
				// Column indexes follow the SELECT order: level, count, level_dates, version.
				// Change both together.
				int i3 = cursor.getInt(0);
				int i = cursor.getInt(1);
				byte[] byteArray = null;
				// A NULL level_dates column reaches toInstantList as null.
				if (!cursor.isNull(2))
					byteArray = cursor.getBlob(2);
				this.converters.getClass();
				ArrayList list = Converters.toInstantList(byteArray);
				PlayerStatistics playerStatistics1 = new PlayerStatistics(i3, i, list, cursor.getInt(3));
				playerStatistics = playerStatistics1;
			} else {
				// No matching row gives null rather than an empty statistics object.
				playerStatistics = null;
			}
			return playerStatistics;
		} finally {
			// Runs on every path, including exceptions thrown while reading the row.
			cursor.close();
			roomStatement.d();
		}
	}

	public PlayerStatisticsDaoImpl(final AppDatabase appDatabase) {
		converters = new Converters();
		this.__db = appDatabase;
		this.__insertionAdapterOfPlayerStatisticsEntry = new PlayerStatisticsInsertionAdapter(this, appDatabase);
	}
}
