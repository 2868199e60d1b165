/*
 * Room's concrete database for the two tables DarkChessGame and PlayerStatistics. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates the tables on a new file, validates their schema on
 * open and runs callbacks. The identity hash written in createAllTables must equal the first hash
 * passed to RoomOpenHelper. The two DAO getters each create their implementation once, passing
 * this database, and reuse it afterwards. clearAllTables empties both tables in one transaction
 * off the main thread.
 */
package com.galvaria.master.myapplication;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.game.DarkChessGameDaoImpl;
import app.game.GameDao;
import app.game.PlayerStatisticsDaoImpl;
import app.game.StatisticsRepository;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAOs, null until first requested; volatile so the unlocked read in the getters sees a
     * fully built object.
     */
    public volatile DarkChessGameDaoImpl gameDaoInstance;
    public volatile PlayerStatisticsDaoImpl statisticsDaoInstance;

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Empty maps mean no shadow tables and no views; the tracker watches only the two named
        // tables for change notifications.
        return new InvalidationTracker(this, hashMap, hashMap2, "DarkChessGame", "PlayerStatistics");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration openConfig) {
        // 6 is the schema version this helper creates and checks; older files must reach it
        // through the migrations registered in AppDatabase.
        RoomOpenHelper sQLiteOpenHelperCallback = new RoomOpenHelper(openConfig, new RoomOpenHelper.Delegate(6) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase sQLiteDatabase) {
                // These column lists must match the expected columns in onValidateSchema; a column
                // added here but not there makes validation fail on the next open.
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DarkChessGame` (`uid` INTEGER NOT NULL, `PlayersName_0` TEXT NOT NULL, `PlayersName_1` TEXT NOT NULL, `restTime_0` INTEGER NOT NULL, `restTime_1` INTEGER NOT NULL, `whoIsFirst` INTEGER NOT NULL, `isPsychic` INTEGER NOT NULL, `repetitionRule` TEXT NOT NULL, `gameProgress` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `base64MoveHistory` TEXT NOT NULL, `scoreHistory` BLOB NOT NULL, `isScoreRevealed` INTEGER NOT NULL, `bestMoves` BLOB NOT NULL, `isBestMoveRevealed` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PlayerStatistics` (`name` TEXT NOT NULL, `level` INTEGER NOT NULL, `count` INTEGER NOT NULL, `level_dates` BLOB NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Storing the hash in row 42 lets RoomOpenHelper compare it on later opens with
                // the identity hash passed below, detecting a changed schema.
                sQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67dff1e537021382d154dbf276eca02e')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase sQLiteDatabase) {
                // Both app tables are dropped; room_master_table is left in place.
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DarkChessGame`");
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS `PlayerStatistics`");
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase sQLiteDatabase) {
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase sQLiteDatabase) {
                // The database handle and invalidation tracker are set before any callback's
                // onOpen runs, so callbacks get a database that is ready to use.
                AppDatabase_Impl.this.mDatabase = sQLiteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(sQLiteDatabase);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(sQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase sQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase sQLiteDatabase) {
                // After migrations, each table is checked for foreign-key violations, and DBUtil
                // throws if any row breaks one.
                DBUtil.foreignKeyCheck(sQLiteDatabase, "DarkChessGame");
                DBUtil.foreignKeyCheck(sQLiteDatabase, "PlayerStatistics");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sQLiteDatabase) {
                // Capacity 16 matches the sixteen columns put below.
                HashMap hashMap = new HashMap(16);
                // The fourth argument is the primary-key position: 1 makes uid the first and only
                // key column, while 0 elsewhere means not part of the key.
                hashMap.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap.put("PlayersName_0", new TableInfo.Column("PlayersName_0", "TEXT", true, 0, null, 1));
                hashMap.put("PlayersName_1", new TableInfo.Column("PlayersName_1", "TEXT", true, 0, null, 1));
                hashMap.put("restTime_0", new TableInfo.Column("restTime_0", "INTEGER", true, 0, null, 1));
                hashMap.put("restTime_1", new TableInfo.Column("restTime_1", "INTEGER", true, 0, null, 1));
                hashMap.put("whoIsFirst", new TableInfo.Column("whoIsFirst", "INTEGER", true, 0, null, 1));
                hashMap.put("isPsychic", new TableInfo.Column("isPsychic", "INTEGER", true, 0, null, 1));
                hashMap.put("repetitionRule", new TableInfo.Column("repetitionRule", "TEXT", true, 0, null, 1));
                hashMap.put("gameProgress", new TableInfo.Column("gameProgress", "INTEGER", true, 0, null, 1));
                hashMap.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                hashMap.put("base64MoveHistory", new TableInfo.Column("base64MoveHistory", "TEXT", true, 0, null, 1));
                hashMap.put("scoreHistory", new TableInfo.Column("scoreHistory", "BLOB", true, 0, null, 1));
                hashMap.put("isScoreRevealed", new TableInfo.Column("isScoreRevealed", "INTEGER", true, 0, null, 1));
                hashMap.put("bestMoves", new TableInfo.Column("bestMoves", "BLOB", true, 0, null, 1));
                hashMap.put("isBestMoveRevealed", new TableInfo.Column("isBestMoveRevealed", "INTEGER", true, 0, null, 1));
                hashMap.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                // Empty sets mean the expected table has no foreign keys and no indices; the table
                // read from the file must match these too.
                TableInfo tableInfo = new TableInfo("DarkChessGame", hashMap, new HashSet(0), new HashSet(0));
                TableInfo found = TableInfo.read(sQLiteDatabase, "DarkChessGame");
                // Validation stops at the first mismatch, so PlayerStatistics is not read when
                // DarkChessGame already differs; the message shows both descriptions side by side.
                if (!tableInfo.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "DarkChessGame(com.galvaria.master.myapplication.DarkChessGame).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
                }
                HashMap hashMap2 = new HashMap(5);
                // name is the primary key of PlayerStatistics, at key position 1.
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                hashMap2.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
                hashMap2.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap2.put("level_dates", new TableInfo.Column("level_dates", "BLOB", true, 0, null, 1));
                hashMap2.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("PlayerStatistics", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo found2 = TableInfo.read(sQLiteDatabase, "PlayerStatistics");
                // Only when both tables match does validation succeed.
                if (tableInfo2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "PlayerStatistics(com.galvaria.master.myapplication.PlayerStatisticsEntry).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
            }
        }, "67dff1e537021382d154dbf276eca02e", "48b237f1c57328e645d3756a470ff4d6");
        Context context = openConfig.context;
        String str = openConfig.name;
        // A missing context throws before any SQLite helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The name from openConfig is the database file name, game_database when built through
        // AppDatabase.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, str, sQLiteOpenHelperCallback, false, false);
        // The configured factory builds the actual SQLite helper, with the RoomOpenHelper as its
        // callback for create, upgrade and open.
        return openConfig.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are generated, so schema upgrades rely only on the manual migrations
        // added in AppDatabase.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set: no AutoMigrationSpec classes need to be supplied when building.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // Opening the writable database first may run creation or migrations before the deletes.
        SupportSQLiteDatabase sQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if either throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls both back.
            super.beginTransaction();
            sQLiteDatabase.execSQL("DELETE FROM `DarkChessGame`");
            sQLiteDatabase.execSQL("DELETE FROM `PlayerStatistics`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO is mapped to an empty list: neither needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(GameDao.class, Collections.emptyList());
        hashMap.put(StatisticsRepository.class, Collections.emptyList());
        return hashMap;
    }

    @Override // AppDatabase
    public final StatisticsRepository statisticsDao() {
        PlayerStatisticsDaoImpl playerStatisticsDaoImpl;
        // Fast path without locking once the DAO exists; otherwise the check repeats under this
        // object's lock, so only one PlayerStatisticsDaoImpl is built.
        if (this.statisticsDaoInstance != null) {
            return this.statisticsDaoInstance;
        }
        synchronized (this) {
            if (this.statisticsDaoInstance == null) {
                this.statisticsDaoInstance = new PlayerStatisticsDaoImpl(this);
            }
            playerStatisticsDaoImpl = this.statisticsDaoInstance;
        }
        return playerStatisticsDaoImpl;
    }

    @Override // AppDatabase
    public final GameDao gameDao() {
        DarkChessGameDaoImpl darkChessGameDaoImpl;
        // Same double-checked creation as statisticsDao, locking on the same object, so the two
        // getters serialize their first creation.
        if (this.gameDaoInstance != null) {
            return this.gameDaoInstance;
        }
        synchronized (this) {
            if (this.gameDaoInstance == null) {
                this.gameDaoInstance = new DarkChessGameDaoImpl(this);
            }
            darkChessGameDaoImpl = this.gameDaoInstance;
        }
        return darkChessGameDaoImpl;
    }
}
