package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

/**
 * Adds vehicleType to vehicle_table when moving from schema version 4 to 5.
 */
public final class AddVehicleTypeMigration4To5 extends Migration {

    AddVehicleTypeMigration4To5() {
        super(/* startVersion = */ 4, /* endVersion = */ 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Ensure all existing rows receive a non-null value for the new column.
        database.execSQL(
                "ALTER TABLE vehicle_table ADD COLUMN vehicleType TEXT NOT NULL DEFAULT 'DAILY'");

        Logger.i("Migration 4 --------------> 5");
    }
}
