/*
 * Moves the schema from version 5 to 6 by adding a nullable lastTrip text column to vehicle_table.
 */
package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

public final class AddVehicleLastTripMigration5To6 extends Migration {

    AddVehicleLastTripMigration5To6() {
        super(/* startVersion = */ 5, /* endVersion = */ 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Add the new nullable lastTrip column
        database.execSQL("ALTER TABLE vehicle_table ADD COLUMN lastTrip TEXT");

        Logger.i("Migration 5 --------------> 6");
    }
}
