/*
 * Room data access for the PlayerStatistics table. saveStatistics inserts an entry through the
 * insert adapter inside a transaction. observeStatistics returns a Flow that reruns the lookup
 * through StatisticsLoader whenever the table changes. getStatistics does the same lookup once on
 * the calling thread. Both reads select at most one row by name.
 */
package app.game;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.data.Converters;
import com.galvaria.master.myapplication.AppDatabase;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

public final class PlayerStatisticsDaoImpl implements StatisticsRepository {
	public final StatisticsInsertAdapter __insertionAdapterOfPlayerStatisticsEntry;
	public final RoomDatabase __db;
	public final Converters converters;

	@Override
	public final void saveStatistics(PlayerStatisticsEntry playerStatisticsEntry) {
		// the insert runs inside a transaction
		this.__db.assertNotMainThread();
		this.__db.beginTransaction();
		try {
			__insertionAdapterOfPlayerStatisticsEntry.insert(playerStatisticsEntry);
			// Without this mark, endTransaction rolls the insert back.
			this.__db.setTransactionSuccessful();
		} finally {
			// Sits in finally, so it runs even when the insert throws and setTransactionSuccessful is skipped.
			__db.endTransaction();
		}
	}

	@Override
	public final Flow observeStatistics(String name) {
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT level, count, level_dates, version FROM PlayerStatistics WHERE (name = ?) LIMIT 1", 1);
		// A null name goes through bindNull instead of bindString; index 1 is the query's only placeholder.
		if (name == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, name);
		}
		// false means the query is not wrapped in a transaction; the table list tells Room which
		// table's changes make the Flow emit again.
		return CoroutinesRoom.createFlow(__db, false, new String[]{"PlayerStatistics"}, new StatisticsLoader(this, statement));
	}

	@Override
	public final PlayerStatistics getStatistics(String name) {
		PlayerStatistics playerStatistics;
		RoomSQLiteQuery roomStatement = RoomSQLiteQuery.acquire("SELECT level, count, level_dates, version FROM PlayerStatistics WHERE (name = ?) LIMIT 1", 1);
		if (name == null)
			roomStatement.bindNull(1);
		else
			roomStatement.bindString(1, name);
		this.__db.assertNotMainThread();
		// Column indexes 0 to 3 follow the SELECT order level, count, level_dates, version.
		Cursor cursor = this.__db.query(roomStatement);
		try {
			// When no row matches the name, the result is null.
			if (cursor.moveToFirst()) {
				int level = cursor.getInt(0);
				int count = cursor.getInt(1);
				byte[] levelDatesBlob = null;
				// A NULL blob reaches toInstantList as null.
				if (!cursor.isNull(2))
					levelDatesBlob = cursor.getBlob(2);
				// Only dereferences converters; toInstantList is called statically.
				this.converters.getClass();
				ArrayList levelDates = Converters.toInstantList(levelDatesBlob);
				playerStatistics = new PlayerStatistics(level, count, levelDates, cursor.getInt(3));
			} else {
				playerStatistics = null;
			}
			return playerStatistics;
		} finally {
			// The cursor is closed and the statement released even when reading throws.
			cursor.close();
			roomStatement.release();
		}
	}

	public PlayerStatisticsDaoImpl(final AppDatabase appDatabase) {
		converters = new Converters();
		this.__db = appDatabase;
		this.__insertionAdapterOfPlayerStatisticsEntry = new StatisticsInsertAdapter(this, appDatabase);
	}
}
