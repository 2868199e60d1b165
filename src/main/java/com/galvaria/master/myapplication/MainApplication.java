package com.galvaria.master.myapplication;

import application.AppBase;

import app.game.DebugLogHolder;
import app.game.GameDatabase;
import app.game.GamePreferences;

import functions.ValueProvider;

import lazy.LazyHolder;

import runtime.Lambda;

import startup.StartupInitializer;

/**
 * Central application database manager using Dependes injection with LazyHolder
 */
public final class MainApplication extends AppBase {

    // Lazy initialization of database
    public final LazyHolder databaseLazy = new LazyHolder<>(new DatabaseInitializer());

    public static final AppDatabase getDatabase(MainApplication application) {
        // Goes through the lazy holder, so the database is built on first use. The provider still
        // keeps a single process-wide instance.
        return (AppDatabase) application.databaseLazy.getValue();
    }

    // Lazy initialization of repository
    public final LazyHolder repositoryLazy = new LazyHolder<>(new RepositoryInitializer());

    /**
     * On first access this builds the database as well, because both DAOs are taken from it.
     */
    public final GameDatabase getRepository() {
        return (GameDatabase) this.repositoryLazy.getValue();
    }

    // Lazy initialization of service
    public final LazyHolder serviceLazy = new LazyHolder<>(new PreferencesInitializer());

    public final GamePreferences getService() {
        return (GamePreferences) this.serviceLazy.getValue();
    }

    @Override // application.AppBase, android.app.Application
    public final void onCreate() {
        // The base class must run its onCreate before any initialisation done here.
        super.onCreate();
        
        // The preferences are created eagerly here, because the night mode has to be applied
        // before startup work runs.
        GamePreferences pref = getService();
        GamePreferences.NightModeSetter.setNightMode(pref.getDarkMode());
        
        // Runs after the theme is set, so anything started here already sees the chosen mode.
        StartupInitializer.initialize(this);

        DebugLogHolder.INSTANCE.getClass();
    }

    private final class DatabaseInitializer extends Lambda implements ValueProvider {
        public DatabaseInitializer() {
            super(0);
        }

        @Override // functions.ValueProvider
        public final Object provide() {
            // The application itself is passed in, and the provider turns it into its application
            // context.
            return AppDatabase.provider.getDatabase(MainApplication.this);
        }
    }

    private final class RepositoryInitializer extends Lambda implements ValueProvider {
        public RepositoryInitializer() {
            super(0);
        }

        @Override // functions.ValueProvider
        public final Object provide() {
            // Both DAOs come from the same database instance.
            return new GameDatabase(MainApplication.getDatabase(MainApplication.this).gameDao(), MainApplication.getDatabase(MainApplication.this).statisticsDao());
        }
    }

    private final class PreferencesInitializer extends Lambda implements ValueProvider {
        public PreferencesInitializer() {
            super(0);
        }

        @Override // functions.ValueProvider
        public final Object provide() {
            return new GamePreferences(MainApplication.this);
        }
    }
}
