package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

/**
 * Moves user_table to the version 3 schema by copying it into a new table rather than altering it
 * in place. SQLite's ALTER TABLE cannot change the constraints on an existing column.
 */
public final class RebuildUserTableMigration2To3 extends Migration {

    RebuildUserTableMigration2To3() {
        super(/* startVersion = */ 2, /* endVersion = */ 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Logger.i("Migration 2 --------------> 3");

        // Create a new temporary table with the desired schema (includes policyChoice NOT NULL)
        database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS user_table_temp
                (`email` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL,
                 `countryCode` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL,\s
                 `companyName` TEXT NOT NULL, `language` TEXT NOT NULL, `gdprId` TEXT NOT NULL,\s
                 `accessToken` TEXT, `isGuestUser` INTEGER NOT NULL, `driverID` TEXT,\s
                 `policyChoice` TEXT NOT NULL, PRIMARY KEY(`email`))"""
        );

        // Copy data from old table into temp
        database.execSQL(
                """
                INSERT INTO user_table_temp
                (`email`, `name`, `surname`, `countryCode`, `phoneNumber`, `companyName`,\s
                 `language`, `gdprId`, `accessToken`, `isGuestUser`, `driverID`, `policyChoice`)
                SELECT
                `email`, `name`, `surname`, `countryCode`, `phoneNumber`, `companyName`, `language`,
                `gdprId`, `accessToken`, `isGuestUser`, `driverID`, `policyChoice`
                FROM user_table"""
        );

        // Drop the old table
        database.execSQL("DROP TABLE user_table");

        // Rename the temp table into the final table name
        database.execSQL("ALTER TABLE user_table_temp RENAME TO user_table");
    }
}
