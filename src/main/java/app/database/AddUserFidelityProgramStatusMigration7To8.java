/*
 * Moves the schema from version 7 to 8 by adding a JSON text column, fidelityProgramStatus, to
 * user_table.
 */
package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

public final class AddUserFidelityProgramStatusMigration7To8 extends Migration {
    AddUserFidelityProgramStatusMigration7To8() {
        super(/* startVersion = */ 7, /* endVersion = */ 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Add new column to existing user_table.
        database.execSQL("ALTER TABLE user_table ADD COLUMN fidelityProgramStatus TEXT NOT NULL DEFAULT '{\"availableCountries\":[],\"subscriptionStatus\":\"NotAvailable\",\"campaignId\":null,\"country\":null,\"number\":123}'");

        Logger.i("Migration 7 --------------> 8");
    }
}
