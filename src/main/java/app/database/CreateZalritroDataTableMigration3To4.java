/*
 * Adds zalritro_data_table at the 3 to 4 step, with the same schema that the 6 to 7 step creates.
 */
package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

/**
 * Creates zalritro_data_table when moving from schema version 3 to 4.
 */
public final class CreateZalritroDataTableMigration3To4 extends Migration {

    CreateZalritroDataTableMigration3To4() {
        super(/* startVersion = */ 3, /* endVersion = */ 4);
    }

    /**
     * email is the primary key, so there is one row per email while a vin may repeat. IF NOT
     * EXISTS makes the statement do nothing when a table of that name already exists.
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

        Logger.i("Migration 3 --------------> 4");
    }
}
