/*
 * Builds one Room Migration object per schema step when an instance is created, and hands a chain
 * of them to the caller through getMigrations.
 */
package app.database;

import androidx.room.migration.Migration;

/**
 * Factory for providing Room database migrations to apply schema changes between versions.
 */
public final class DatabaseMigrations {

    /**
     * Each call returns a new array of seven migrations, one per step from 1→2 through 7→8, in
     * version order. Room picks among them by their start and end versions.
     */
    public Migration[] getMigrations() {
        return new Migration[] {
                userDriverIdMigration, userTableRebuildMigration, pcmBundleMigration, vehicleTypeMigration4To5,
                lastTripMigration5To6, zalritroDataMigration6To7, fidelityProgramMigration
        };
    }

    /**
     * Field initializers run at construction, before getMigrations can be called, so the array
     * never holds null. The package-private migration constructors mean only app.database code can
     * create these objects.
     */
    private final AddUserDriverIdMigration1To2 userDriverIdMigration = new AddUserDriverIdMigration1To2();
    private final AddVehicleTypeMigration1To2 vehicleTypeMigration1To2 = new AddVehicleTypeMigration1To2();
    private final AddVehicleLastTripMigration2To3 lastTripMigration2To3 = new AddVehicleLastTripMigration2To3();
    private final CreateZalritroDataTableMigration3To4 zalritroDataMigration3To4 = new CreateZalritroDataTableMigration3To4();
    private final RebuildUserTableMigration2To3 userTableRebuildMigration = new RebuildUserTableMigration2To3();
    private final CreatePcmBundleTableMigration3To4 pcmBundleMigration = new CreatePcmBundleTableMigration3To4();
    private final AddVehicleTypeMigration4To5 vehicleTypeMigration4To5 = new AddVehicleTypeMigration4To5();
    private final AddVehicleLastTripMigration5To6 lastTripMigration5To6 = new AddVehicleLastTripMigration5To6();
    private final CreateZalritroDataTableMigration6To7 zalritroDataMigration6To7 = new CreateZalritroDataTableMigration6To7();
    private final AddUserFidelityProgramStatusMigration7To8 fidelityProgramMigration = new AddUserFidelityProgramStatusMigration7To8();

}
