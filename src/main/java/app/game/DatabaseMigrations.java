/*
 * Room schema migrations for each step from version 2 up to 6, created once as static instances
 * when the class loads. Each one changes the schema with plain SQL, adding columns or a table.
 * When they are registered with Room, the steps chain in from-to order, so a version 2 database
 * runs all four to reach 6.
 */
package app.game;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseMigrations {
    public static final Migration2To3 migration2To3 = new Migration2To3();
    public static final Migration3To4 migration3To4 = new Migration3To4();
    public static final Migration4To5 migration4To5 = new Migration4To5();
    public static final Migration5To6 migration5To6 = new Migration5To6();

    public static final class Migration2To3 extends Migration {
        public Migration2To3() {
            super(2, 3);
        }

        @Override // androidx.room.migration.Migration
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // ALTER TABLE needs a default for a NOT NULL column; every existing game row gets
            // version 2.
            database.execSQL("ALTER TABLE DarkChessGame ADD COLUMN version INTEGER NOT NULL DEFAULT 2");
            // Existing rows receive an empty blob as their score history.
            database.execSQL("ALTER TABLE DarkChessGame ADD COLUMN scoreHistory BLOB NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE DarkChessGame ADD COLUMN isScoreRevealed INTEGER NOT NULL DEFAULT ''");
        }
    }

    public static final class Migration3To4 extends Migration {
        public Migration3To4() {
            super(3, 4);
        }

        @Override // androidx.room.migration.Migration
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // As with scoreHistory, existing rows start with an empty bestMoves blob.
            database.execSQL("ALTER TABLE DarkChessGame ADD COLUMN bestMoves BLOB NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE DarkChessGame ADD COLUMN isBestMoveRevealed INTEGER NOT NULL DEFAULT ''");
        }
    }

    public static final class Migration4To5 extends Migration {
        public Migration4To5() {
            super(4, 5);
        }

        @Override // androidx.room.migration.Migration
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // name is the primary key, so each player name has exactly one row and inserting a
            // duplicate name conflicts.
            database.execSQL("CREATE TABLE PlayerStatistics (`name` TEXT NOT NULL, `level` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        }
    }

    public static final class Migration5To6 extends Migration {
        public Migration5To6() {
            super(5, 6);
        }

        @Override // androidx.room.migration.Migration
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("ALTER TABLE PlayerStatistics ADD COLUMN level_dates BLOB NOT NULL DEFAULT ''");
            // Existing statistics rows, and new rows inserted without a value, get version 6.
            database.execSQL("ALTER TABLE PlayerStatistics ADD COLUMN version INTEGER NOT NULL DEFAULT 6");
        }
    }
}
