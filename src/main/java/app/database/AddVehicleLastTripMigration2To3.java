/*
 * Moves the schema from version 2 to 3 by adding a nullable lastTrip text column to vehicle_table.
 */
package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

public final class AddVehicleLastTripMigration2To3 extends Migration {

    AddVehicleLastTripMigration2To3() {
        super(/* startVersion = */ 2, /* endVersion = */ 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Add the new nullable lastTrip column
        database.execSQL("ALTER TABLE vehicle_table ADD COLUMN lastTrip TEXT");

        Logger.i("Migration 2 --------------> 3");
    }
}
