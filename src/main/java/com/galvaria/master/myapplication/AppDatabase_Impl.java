package com.galvaria.master.myapplication;

import android.content.Context;

import persistence.InvalidationTracker;
import persistence.MigrationCallback;
import persistence.OpenConfig;
import persistence.RoomBase;

import automigration.AutoMigration;
import automigration.AutoMigrationSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schema.ForeignKeyChecker;
import schema.TableInfo;

import app.game.DarkChessGameDaoImpl;
import app.game.GameRepository;
import app.game.PlayerStatisticsDaoImpl;
import app.game.StatisticsRepository;

import sqlite.OpenHelper;

import db.SqlDatabase;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile DarkChessGameDaoImpl gameDaoInstance;
    public volatile PlayerStatisticsDaoImpl statisticsDaoInstance;

    @Override // persistence.RoomBase
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Only these two tables are watched for changes, and there are no views or shadow tables
        // to map.
        return new InvalidationTracker(this, hashMap, hashMap2, "DarkChessGame", "PlayerStatistics");
    }

    @Override // persistence.RoomBase
    public final OpenHelper createOpenHelper(OpenConfig openConfig) {
        // The 6 is the schema version, and it has to agree with the last migration registered in
        // AppDatabase.
        MigrationCallback sQLiteOpenHelperCallback = new MigrationCallback(openConfig, new MigrationCallback.Delegate(6) {
            @Override // persistence.MigrationCallback.Delegate
            public final void createAllTables(SqlDatabase sQLiteDatabase) {
                // The column list must stay in step with the expected columns in onValidateSchema,
                // or validation fails on a freshly created database.
                sQLiteDatabase.execute("CREATE TABLE IF NOT EXISTS `DarkChessGame` (`uid` INTEGER NOT NULL, `PlayersName_0` TEXT NOT NULL, `PlayersName_1` TEXT NOT NULL, `restTime_0` INTEGER NOT NULL, `restTime_1` INTEGER NOT NULL, `whoIsFirst` INTEGER NOT NULL, `isPsychic` INTEGER NOT NULL, `repetitionRule` TEXT NOT NULL, `gameProgress` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `base64MoveHistory` TEXT NOT NULL, `scoreHistory` BLOB NOT NULL, `isScoreRevealed` INTEGER NOT NULL, `bestMoves` BLOB NOT NULL, `isBestMoveRevealed` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                sQLiteDatabase.execute("CREATE TABLE IF NOT EXISTS `PlayerStatistics` (`name` TEXT NOT NULL, `level` INTEGER NOT NULL, `count` INTEGER NOT NULL, `level_dates` BLOB NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                sQLiteDatabase.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. INSERT OR REPLACE keeps a single row, and the
                // value must stay equal to the first hash passed to this callback.
                sQLiteDatabase.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67dff1e537021382d154dbf276eca02e')");
            }

            @Override // persistence.MigrationCallback.Delegate
            public final void dropAllTables(SqlDatabase sQLiteDatabase) {
                // Only the two entity tables are dropped. room_master_table is left to be
                // overwritten by createAllTables.
                sQLiteDatabase.execute("DROP TABLE IF EXISTS `DarkChessGame`");
                sQLiteDatabase.execute("DROP TABLE IF EXISTS `PlayerStatistics`");
                List<RoomBase.Callback> list = AppDatabase_Impl.this.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.callbacks.get(i).getClass();
                    }
                }
            }

            @Override // persistence.MigrationCallback.Delegate
            public final void onCreate() {
                List<RoomBase.Callback> list = AppDatabase_Impl.this.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.callbacks.get(i).getClass();
                    }
                }
            }

            @Override // persistence.MigrationCallback.Delegate
            public final void onOpen(SqlDatabase sQLiteDatabase) {
                // The database is stored before the invalidation tracker and the callbacks run, so
                // they all see the opened handle.
                AppDatabase_Impl.this.database = sQLiteDatabase;
                AppDatabase_Impl.this.initInvalidationTracker(sQLiteDatabase);
                List<RoomBase.Callback> list = AppDatabase_Impl.this.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.callbacks.get(i).onOpen(sQLiteDatabase);
                    }
                }
            }

            @Override // persistence.MigrationCallback.Delegate
            public final void onPreMigrate() {
            }

            @Override // persistence.MigrationCallback.Delegate
            public final void onPostMigrate(SqlDatabase sQLiteDatabase) {
                // Runs after every migration so that a migration leaving broken foreign key
                // references is caught at open time.
                ForeignKeyChecker.check(sQLiteDatabase);
            }

            @Override // persistence.MigrationCallback.Delegate
            public final MigrationCallback.ValidationResult onValidateSchema(SqlDatabase sQLiteDatabase) {
                // One expected entry per column, 16 in total, matching the DarkChessGame CREATE
                // statement. Edit both together.
                HashMap hashMap = new HashMap(16);
                hashMap.put("uid", new TableInfo.Column(1, 1, "uid", "INTEGER", null, true));
                hashMap.put("PlayersName_0", new TableInfo.Column(0, 1, "PlayersName_0", "TEXT", null, true));
                hashMap.put("PlayersName_1", new TableInfo.Column(0, 1, "PlayersName_1", "TEXT", null, true));
                hashMap.put("restTime_0", new TableInfo.Column(0, 1, "restTime_0", "INTEGER", null, true));
                hashMap.put("restTime_1", new TableInfo.Column(0, 1, "restTime_1", "INTEGER", null, true));
                hashMap.put("whoIsFirst", new TableInfo.Column(0, 1, "whoIsFirst", "INTEGER", null, true));
                hashMap.put("isPsychic", new TableInfo.Column(0, 1, "isPsychic", "INTEGER", null, true));
                hashMap.put("repetitionRule", new TableInfo.Column(0, 1, "repetitionRule", "TEXT", null, true));
                hashMap.put("gameProgress", new TableInfo.Column(0, 1, "gameProgress", "INTEGER", null, true));
                hashMap.put("endTime", new TableInfo.Column(0, 1, "endTime", "INTEGER", null, true));
                hashMap.put("base64MoveHistory", new TableInfo.Column(0, 1, "base64MoveHistory", "TEXT", null, true));
                hashMap.put("scoreHistory", new TableInfo.Column(0, 1, "scoreHistory", "BLOB", null, true));
                hashMap.put("isScoreRevealed", new TableInfo.Column(0, 1, "isScoreRevealed", "INTEGER", null, true));
                hashMap.put("bestMoves", new TableInfo.Column(0, 1, "bestMoves", "BLOB", null, true));
                hashMap.put("isBestMoveRevealed", new TableInfo.Column(0, 1, "isBestMoveRevealed", "INTEGER", null, true));
                hashMap.put("version", new TableInfo.Column(0, 1, "version", "INTEGER", null, true));
                // The empty sets mean the table is expected to have no foreign keys and no
                // indices.
                TableInfo tableInfo = new TableInfo("DarkChessGame", hashMap, new HashSet(0), new HashSet(0));
                TableInfo found = TableInfo.read(sQLiteDatabase, "DarkChessGame");
                // Any mismatch in DarkChessGame stops the check right here, so PlayerStatistics is
                // not inspected.
                if (!tableInfo.equals(found)) {
                    // The message shows both the expected and the found layouts so a bad migration
                    // can be diagnosed.
                    return new MigrationCallback.ValidationResult("DarkChessGame(com.galvaria.master.myapplication.DarkChessGame).\n Expected:\n" + tableInfo + "\n Found:\n" + found, false);
                }
                // Five entries, mirroring the PlayerStatistics CREATE statement.
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("name", new TableInfo.Column(1, 1, "name", "TEXT", null, true));
                hashMap2.put("level", new TableInfo.Column(0, 1, "level", "INTEGER", null, true));
                hashMap2.put("count", new TableInfo.Column(0, 1, "count", "INTEGER", null, true));
                hashMap2.put("level_dates", new TableInfo.Column(0, 1, "level_dates", "BLOB", null, true));
                hashMap2.put("version", new TableInfo.Column(0, 1, "version", "INTEGER", null, true));
                TableInfo tableInfo2 = new TableInfo("PlayerStatistics", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo found2 = TableInfo.read(sQLiteDatabase, "PlayerStatistics");
                // A success result is returned only when both tables match.
                if (tableInfo2.equals(found2)) {
                    return new MigrationCallback.ValidationResult(null, true);
                }
                return new MigrationCallback.ValidationResult("PlayerStatistics(com.galvaria.master.myapplication.PlayerStatisticsEntry).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2, false);
            }
        }, "67dff1e537021382d154dbf276eca02e", "48b237f1c57328e645d3756a470ff4d6");
        Context context = openConfig.context;
        String str = openConfig.name;
        // A missing context is rejected before any helper configuration is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        OpenHelper.Configuration configuration = new OpenHelper.Configuration(context, str, sQLiteOpenHelperCallback, false);
        return openConfig.factory.create(configuration);
    }

    @Override // persistence.RoomBase
    public final List getAutoMigrations() {
        // There are no automatic migrations. Every upgrade relies on the manual migrations
        // registered in AppDatabase.
        return Arrays.asList(new AutoMigration[0]);
    }

    @Override // persistence.RoomBase
    public final Set<Class<? extends AutoMigrationSpec>> getAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // persistence.RoomBase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(GameRepository.class, Collections.emptyList());
        hashMap.put(StatisticsRepository.class, Collections.emptyList());
        return hashMap;
    }

    @Override // AppDatabase
    public final StatisticsRepository statisticsDao() {
        PlayerStatisticsDaoImpl playerStatisticsDaoImpl;
        // Unlocked fast path. The volatile field makes a DAO that has already been built visible
        // without synchronising.
        if (this.statisticsDaoInstance != null) {
            return this.statisticsDaoInstance;
        }
        // The re-check under the lock ensures that racing callers share a single DAO.
        synchronized (this) {
            if (this.statisticsDaoInstance == null) {
                this.statisticsDaoInstance = new PlayerStatisticsDaoImpl(this);
            }
            playerStatisticsDaoImpl = this.statisticsDaoInstance;
        }
        return playerStatisticsDaoImpl;
    }

    @Override // AppDatabase
    public final GameRepository gameDao() {
        DarkChessGameDaoImpl darkChessGameDaoImpl;
        // Same lazy single-instance pattern as statisticsDao.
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
