/*
 * Checks the app's Room database: each test starts from AppStart.clearStorage.
 * storedDataSurvivesRestart writes a user, fidelity status, vehicle, bundle and vehicle account
 * through the app's repositories. It then closes the database and reads everything back through
 * the same repositories and a raw query. versionOneDatabaseIsMigratedToEight writes a version-1
 * schema and rows with plain SQLite, then opens the file through Room with the app's encrypted
 * open-helper factory and migrations. It checks the migrated user, the migrated vehicle and the
 * final version.
 */
package meltaren.reply.eu.data_storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.database.DatabaseMigrations;
import app.di.AppComponent;
import app.model.PcmBundle;
import app.model.User;
import app.model.Vehicle;
import app.model.VehicleAccount;
import app.prefs.Storage;
import app.repository.BundleRepositoryImpl;
import app.repository.UserRepository;
import app.repository.VehicleRepository;
import app.repository2.FidelityProgramStore;
import app.repository3.AccountRepository;
import encryption.EncryptedOpenHelperFactory;
import meltaren.reply.eu.SUPApplication;
import meltaren.reply.eu.data_storage.entity.PolicyChoiceEntity;
import meltaren.reply.eu.enums.Colors;
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus;
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus;
import net.ellazo.FidelityStatusRepository;
import start.AppStart;

/**
 * The app's database: what it stores survives a restart, and a version 1 database is migrated to 8.
 * Its own sandbox (the config differs from the other tests'), as Room's DAOs don't outlive a close of their database in one process;
 * it reaches no server, so it starts none (the servers' addresses are set once for every sandbox).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "encryption")
public class DatabaseTest {
    private static final String EMAIL = "driver@example.com";
    private static final String VIN = "ZCFC000000DB00001";
    /**
     * A status with no fields set, which the migrated user is expected to carry.
     */
    private static final FidelityProgramStatus NOT_AVAILABLE =
            new FidelityProgramStatus(FidelityProgramSubscriptionStatus.NotAvailable, null, null, Collections.emptyList());

    @Before
    public void clear() {
        AppStart.clearStorage();
    }

    /**
     * Only the driver id and fidelity status vary. The policy choice (id 3, accepted) matches the
     * JSON stored in the version-1 row.
     */
    private static User user(String driverId, FidelityProgramStatus status) {
        return new User(EMAIL, "Ada", "Driver", "IT", "+39 0001", "Fleet", "en", "gdpr-1", "token-1", false, driverId,
                Collections.singletonList(new PolicyChoiceEntity(3, true)), status);
    }

    /** Runs one of the app's suspend calls to its end. */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        // Blocks the calling thread until the suspend call completes and returns its result cast
        // to T.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** Closes the app's database as the end of its process does; the next call through its DAOs opens the file again. */
    private static void closeDatabase() {
        // Later DAO calls reopen the file, so reads after this come from disk rather than from the
        // open connection.
        Db.INSTANCE.getDatabase().close();
    }

    @Test
    public void storedDataSurvivesRestart() throws InterruptedException {
        User user = user("card-1", NOT_AVAILABLE);
        Vehicle vehicle = new Vehicle(VIN, "Van", new Date(1000), 2000, "EWA-DB1", "secret", "DAILY", "trip-1", Colors.C3, new Date(1500), false, true, false);
        PcmBundle bundle = new PcmBundle(VIN, "SN-1", "bundle", "1.2.0", 5_000_000L, "bundle.bin", false);
        FidelityProgramStatus status = new FidelityProgramStatus(FidelityProgramSubscriptionStatus.Signed, 7, "IT", Arrays.asList("IT", "FR"));
        AppComponent component = ((SUPApplication) RuntimeEnvironment.getApplication()).getComponent();
        FidelityProgramStore fidelity = component.get(FidelityProgramStore.class);
        // The user is written together with its driver id card-1.
        await((scope, c) -> component.get(FidelityStatusRepository.class).saveFidelityCard(user, c));
        // The fidelity status is saved on its own, yet the user read back after the restart is
        // expected to carry it.
        await((scope, c) -> fidelity.saveFidelityStatus(status, c));
        await((scope, c) -> VehicleRepository.INSTANCE.insertOrUpdate(vehicle, c));
        // The stored vehicle is marked current here, but the in-memory copy is not.
        await((scope, c) -> VehicleRepository.INSTANCE.updateCurrentVehicle(VIN, false, c));
        await((scope, c) -> BundleRepositoryImpl.INSTANCE.updateBundle(bundle, c));
        // The alias and timestamp, "My van" and 42, are checked after the restart by a raw query.
        await((scope, c) -> new AccountRepository().saveItem(new VehicleAccount(EMAIL, VIN, "My van", 42L), c));

        closeDatabase();

        assertEquals(user("card-1", status), await((scope, c) -> UserRepository.INSTANCE.getUser(c)));
        // Matches the in-memory vehicle to the stored one, which updateCurrentVehicle has marked
        // current, so the equality checks compare like with like.
        vehicle.setCurrent(true);
        assertEquals(Collections.singletonList(vehicle), await((scope, c) -> VehicleRepository.INSTANCE.getAllVehicles(c)));
        assertEquals(vehicle, await((scope, c) -> VehicleRepository.INSTANCE.getCurrentVehicle(c)));
        assertEquals(bundle, await((scope, c) -> BundleRepositoryImpl.INSTANCE.getBundle(VIN, c)));
        assertEquals(status, await((scope, c) -> fidelity.loadFidelityStatus(c)));
        // The account has no read method used here, so its row is queried directly by email. It
        // should hold exactly one row.
        try (Cursor account = Db.INSTANCE.getDatabase().query("SELECT vin, alias, timestamp_last_update FROM zalritro_data_table WHERE email = ?", new Object[] {EMAIL})) {
            account.moveToFirst();
            // For example, the expected string is VIN + " My van 42".
            assertEquals(VIN + " My van 42", account.getString(0) + " " + account.getString(1) + " " + account.getLong(2));
        }
    }

    @Test
    public void versionOneDatabaseIsMigratedToEight() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = "ewa-room-db-v1";
        // The schema that migration 1 to 2 starts from: version 8's tables less what migrations 1 to 8 add.
        SQLiteDatabase old = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // The version-1 user table has no columns for the driver id or fidelity status, and
        // policyChoice is stored as JSON text.
        old.execSQL("CREATE TABLE `user_table` (`email` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `companyName` TEXT NOT NULL, `language` TEXT NOT NULL, `gdprId` TEXT NOT NULL, `accessToken` TEXT, `isGuestUser` INTEGER NOT NULL, `policyChoice` TEXT, PRIMARY KEY(`email`))");
        old.execSQL("CREATE TABLE `vehicle_table` (`vin` TEXT NOT NULL, `name` TEXT NOT NULL DEFAULT '--', `connectionTs` INTEGER NOT NULL, `expirationTs` INTEGER NOT NULL DEFAULT 0, `ssid` TEXT NOT NULL, `password` TEXT NOT NULL, `color` INTEGER NOT NULL DEFAULT 0, `deviceConnectionTs` INTEGER NOT NULL DEFAULT 0, `isCurrent` INTEGER NOT NULL, `isFromOnlinePairing` INTEGER NOT NULL, `isConnecting` INTEGER NOT NULL, PRIMARY KEY(`vin`))");
        old.execSQL("INSERT INTO user_table VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {EMAIL, "Ada", "Driver", "IT", "+39 0001", "Fleet", "en", "gdpr-1", "token-1", 0, "[{\"id\":3,\"isAccepted\":true}]"});
        // Values follow the column order: color 2, deviceConnectionTs 1500, isCurrent 1, and the
        // last two flags 0.
        old.execSQL("INSERT INTO vehicle_table VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {VIN, "Van", 1000, 2000, "EWA-DB1", "secret", 2, 1500, 1, 0, 0});
        // Sets SQLite's user_version to 1, so Room runs the migrations from 1 when it opens the
        // file.
        old.setVersion(1);
        // The plain connection is closed before Room opens the same file.
        old.close();

        // Opened as Db opens the app's database, on the old file.
        Db.SupRoomDatabase migrated = Room.databaseBuilder(context, Db.SupRoomDatabase.class, name)
                .openHelperFactory(EncryptedOpenHelperFactory.fromKey(Storage.INSTANCE.getDbKey()))
                .addMigrations(new DatabaseMigrations().getMigrations())
                .build();
        try {
            // The migrated user has no driver id and the not-available fidelity status.
            assertEquals(user(null, NOT_AVAILABLE), await((scope, c) -> migrated.getSessionDao().getCurrent(c)));
            // The stored color 2 reads back as Colors.C3 and isCurrent 1 as current. DAILY and
            // null are fields the version-1 row never had.
            assertEquals(new Vehicle(VIN, "Van", new Date(1000), 2000, "EWA-DB1", "secret", "DAILY", null, Colors.C3, new Date(1500), true, false, false),
                    await((scope, c) -> migrated.getCacheDao().getCurrentVehicle(c)));
            assertEquals(8, migrated.getOpenHelper().getReadableDatabase().getVersion());
        } finally {
            // Closing and deleting the file keeps this database out of later tests.
            migrated.close();
            context.deleteDatabase(name);
        }
    }
}
