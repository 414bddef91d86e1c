package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

/**
 * Adds driverID to user_table when moving from schema version 1 to 2.
 */
public final class AddUserDriverIdMigration1To2 extends Migration {
    AddUserDriverIdMigration1To2() {
        super(/* startVersion = */ 1, /* endVersion = */ 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Add new column to existing user_table. Value can be NULL initially.
        database.execSQL("ALTER TABLE user_table ADD COLUMN driverID TEXT");

        Logger.i("Migration 1 --------------> 2");
    }
}
