/*
 * Adds zalritro_data_table at the 6 to 7 step, with the same columns and key as the 3 to 4 step.
 */
package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

/**
 * Creates zalritro_data_table when moving from schema version 6 to 7.
 */
public final class CreateZalritroDataTableMigration6To7 extends Migration {

    CreateZalritroDataTableMigration6To7() {
        super(/* startVersion = */ 6, /* endVersion = */ 7);
    }

    /**
     * The table is keyed by email and holds a numeric last-update timestamp. IF NOT EXISTS skips
     * creation when the table is already there, and each \s keeps a space that a text block would
     * trim.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Create the zalritro data table
        database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS zalritro_data_table
                (`vin` TEXT NOT NULL,\s
                 `alias` TEXT NOT NULL,\s
                 `email` TEXT NOT NULL,
                 `timestamp_last_update` INTEGER NOT NULL,
                 PRIMARY KEY(`email`))"""
        );

        Logger.i("Migration 6 --------------> 7");
    }
}
