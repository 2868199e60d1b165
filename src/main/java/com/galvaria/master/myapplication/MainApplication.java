/*
 * Owns three lazily built objects for the process: the Room database, a GameRepository made from
 * its two DAOs, and GamePreferences. Each is created on the first getValue of its Lazy and reused
 * afterward. onCreate applies the saved dark-mode choice, starts the Mobile Ads SDK and touches
 * DebugLogHolder.INSTANCE, which forces that class to initialize.
 */
package com.galvaria.master.myapplication;

import android.app.Application;

import app.game.DebugLogHolder;
import app.game.GameRepository;
import app.game.GamePreferences;

import com.google.android.gms.ads.MobileAds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Central application database manager using Dependes injection with LazyHolder
 */
public final class MainApplication extends Application {

    // Lazy initialization of database
    public final Lazy databaseLazy = LazyKt.lazy(new DatabaseInitializer());

    /**
     * Static so callers holding the application can reach the database; the first call builds it
     * through AppDatabase's provider.
     */
    public static final AppDatabase getDatabase(MainApplication application) {
        return (AppDatabase) application.databaseLazy.getValue();
    }

    // Lazy initialization of repository
    public final Lazy repositoryLazy = LazyKt.lazy(new RepositoryInitializer());

    public final GameRepository getRepository() {
        return (GameRepository) this.repositoryLazy.getValue();
    }

    // Lazy initialization of service
    public final Lazy serviceLazy = LazyKt.lazy(new PreferencesInitializer());

    public final GamePreferences getService() {
        return (GamePreferences) this.serviceLazy.getValue();
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        
        // Reading preferences here creates GamePreferences eagerly, so night mode is set before
        // any activity starts.
        GamePreferences pref = getService();
        GamePreferences.NightModeSetter.setNightMode(pref.getDarkMode());
        
        MobileAds.initialize(this);

        DebugLogHolder.INSTANCE.getClass();
    }

    private final class DatabaseInitializer extends Lambda implements Function0 {
        public DatabaseInitializer() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // AppDatabase's provider keeps its own singleton, so this Lazy and direct provider
            // callers share one database.
            return AppDatabase.provider.getDatabase(MainApplication.this);
        }
    }

    private final class RepositoryInitializer extends Lambda implements Function0 {
        public RepositoryInitializer() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Both getDatabase calls return the same Lazy value, so the two DAOs come from one
            // database.
            return new GameRepository(MainApplication.getDatabase(MainApplication.this).gameDao(), MainApplication.getDatabase(MainApplication.this).statisticsDao());
        }
    }

    private final class PreferencesInitializer extends Lambda implements Function0 {
        public PreferencesInitializer() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            return new GamePreferences(MainApplication.this);
        }
    }
}
