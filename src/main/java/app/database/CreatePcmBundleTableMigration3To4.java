/*
 * Moves the schema from version 3 to 4 by creating pcm_bundle_table, keyed by vin, so each vehicle
 * holds at most one bundle row.
 */
package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

public final class CreatePcmBundleTableMigration3To4 extends Migration {
    CreatePcmBundleTableMigration3To4() {
        super(/* startVersion = */ 3, /* endVersion = */ 4);
    }

    /**
     * IF NOT EXISTS leaves an existing table untouched. fileName is the only nullable column, and
     * the \s escape keeps a trailing space that a Java text block would otherwise strip.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Create the pcm bundle table
        database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS pcm_bundle_table
                (`vin` TEXT NOT NULL,\s
                 `serialNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `version` TEXT NOT NULL,
                 `size` INTEGER NOT NULL, `fileName` TEXT, `isTransferred` INTEGER NOT NULL,
                 PRIMARY KEY(`vin`))"""
        );

        Logger.i("Migration 3 --------------> 4");
    }
}
