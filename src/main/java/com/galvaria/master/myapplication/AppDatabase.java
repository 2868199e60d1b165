/*
 * Declares the Room database behind the game and statistics data access objects and keeps one
 * instance per process. DatabaseProvider.getDatabase builds it on first use under double-checked
 * locking. It first reads the volatile field without a lock, then reads it again under the
 * provider's lock. Only then does it build from the application context, with the file name
 * game_database and four registered migrations.
 */
package com.galvaria.master.myapplication;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.game.DatabaseMigrations;
import app.game.GameDao;
import app.game.StatisticsRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Main Room Database class
 */
public abstract class AppDatabase extends RoomDatabase {
    abstract public GameDao gameDao();
    abstract public StatisticsRepository statisticsDao();

    public static volatile AppDatabase instance;

    /**
     * Provider for database instance
     */
    public static final DatabaseProvider provider = new DatabaseProvider();

    public static final class DatabaseProvider {
        /**
         * Get the AppDatabase singleton.
         *
         * @param context the MainApplication.
         * @return the databases instance.
         */
        public final AppDatabase getDatabase(MainApplication context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase instance = AppDatabase.instance;
            if (instance == null) {
                synchronized (this) {
                    // Re-reading under the lock stops two threads that both saw null from each
                    // building a database.
                    if ((instance = AppDatabase.instance) != null) return instance;
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder builder = new RoomDatabase.Builder(applicationContext, AppDatabase.class, "game_database");
                    builder.addMigrations(
                            DatabaseMigrations.migration2To3,
                            DatabaseMigrations.migration3To4,
                            DatabaseMigrations.migration4To5,
                            DatabaseMigrations.migration5To6
                    );

                    instance = (AppDatabase) builder.build();
                    // The field is written only after build() returns, so the volatile write
                    // publishes a finished instance.
                    AppDatabase.instance = instance;
                }
            }

            return instance;
        }
    }
}
