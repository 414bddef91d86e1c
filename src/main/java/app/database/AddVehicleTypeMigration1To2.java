package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

/**
 * Adds vehicleType to vehicle_table when moving from schema version 1 to 2.
 */
public final class AddVehicleTypeMigration1To2 extends Migration {

    AddVehicleTypeMigration1To2() {
        super(/* startVersion = */ 1, /* endVersion = */ 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Ensure all existing rows receive a non-null value for the new column.
        database.execSQL(
                "ALTER TABLE vehicle_table ADD COLUMN vehicleType TEXT NOT NULL DEFAULT 'DAILY'");

        Logger.i("Migration 1 --------------> 2");
    }
}
