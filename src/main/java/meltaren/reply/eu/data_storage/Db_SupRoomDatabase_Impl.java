/*
 * Implements the Room database over four tables: user_table, vehicle_table, pcm_bundle_table and
 * zalritro_data_table. It hands out one lazily built DAO per table family. createOpenHelper builds
 * a RoomOpenHelper whose delegate creates the schema on a fresh file and drops it on destructive
 * migration. On open, the delegate compares every table with its expected TableInfo, and the
 * configured factory then creates the actual helper. onOpen stores the opened database and starts
 * the invalidation tracker, which watches the same four table names that clearAllTables empties in
 * one transaction.
 */
package meltaren.reply.eu.data_storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.FidelityDao;
import app.data.dao.ZalritroDataDao;
import app.data.dao.ZalritroDataDaoImpl;
import app.data.dao.PcmBundleDao;
import app.data.dao.PcmBundleDaoImpl;
import app.data.dao.UserDaoImpl;
import app.data.dao.VehicleDao;
import app.data.dao.VehicleDaoImpl;

public final class Db_SupRoomDatabase_Impl extends Db.SupRoomDatabase {
  /**
   * Cached FidelityDao, which getSessionDao builds as a UserDaoImpl; volatile so the unlocked
   * first read in the getter sees a fully built instance.
   */
  private volatile FidelityDao vehicleDao;

  /**
   * Cached VehicleDao, built as VehicleDaoImpl by getCacheDao and published the same way.
   */
  private volatile VehicleDao userDao;

  /**
   * Cached PcmBundleDao, built as PcmBundleDaoImpl by getSettingsDao.
   */
  private volatile PcmBundleDao pcmBundleDao;

  /**
   * Cached ZalritroDataDao, built as ZalritroDataDaoImpl by getSecretsDao.
   */
  private volatile ZalritroDataDao zalritroDataDao;

  /**
   * Uses double-checked locking: the fast path returns the cached DAO without locking, and only
   * early callers lock on this database. The second null check inside the lock stops two threads
   * that both saw null from building two instances. The other three getters follow the same
   * pattern.
   */
  @Override
  public ZalritroDataDao getSecretsDao() {
    if (zalritroDataDao != null) {
      return zalritroDataDao;
    } else {
      synchronized(this) {
        if(zalritroDataDao == null) {
          zalritroDataDao = new ZalritroDataDaoImpl(this);
        }
        return zalritroDataDao;
      }
    }
  }

  @Override
  public PcmBundleDao getSettingsDao() {
    if (pcmBundleDao != null) {
      return pcmBundleDao;
    } else {
      synchronized(this) {
        if(pcmBundleDao == null) {
          pcmBundleDao = new PcmBundleDaoImpl(this);
        }
        return pcmBundleDao;
      }
    }
  }

  @Override
  public FidelityDao getSessionDao() {
    if (vehicleDao != null) {
      return vehicleDao;
    } else {
      synchronized(this) {
        if(vehicleDao == null) {
          // The getter's return type is FidelityDao, but the instance built here is a UserDaoImpl.
          vehicleDao = new UserDaoImpl(this);
        }
        return vehicleDao;
      }
    }
  }

  @Override
  public VehicleDao getCacheDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new VehicleDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Empties all four tables inside one transaction. If any DELETE throws, setTransactionSuccessful
   * is skipped and endTransaction rolls every delete back. Rows are removed, but the schema and
   * room_master_table stay.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, before any writable database is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `vehicle_table`");
      _db.execSQL("DELETE FROM `pcm_bundle_table`");
      _db.execSQL("DELETE FROM `zalritro_data_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, closing the transaction begun above.
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and the tracker observes
    // only the four table names passed after them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_table","vehicle_table","pcm_bundle_table","zalritro_data_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
    // Passes schema version 8 to the delegate. This is the version the open helper compares with
    // the one stored in the file to choose between creation, migration and a drop-and-recreate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // The column lists here must match the TableInfo expectations in onValidateSchema(), or validation fails
        // when the database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`email` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `companyName` TEXT NOT NULL, `language` TEXT NOT NULL, `gdprId` TEXT NOT NULL, `accessToken` TEXT, `isGuestUser` INTEGER NOT NULL, `driverID` TEXT, `policyChoice` TEXT NOT NULL, `fidelityProgramStatus` TEXT NOT NULL, PRIMARY KEY(`email`))");
        // The SQL defaults here are name '--', expirationTs, color and deviceConnectionTs 0, and
        // vehicleType 'DAILY'. onValidateSchema lists the same defaults as text, so changing one
        // here means changing it there too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_table` (`vin` TEXT NOT NULL, `name` TEXT NOT NULL DEFAULT '--', `connectionTs` INTEGER NOT NULL, `expirationTs` INTEGER NOT NULL DEFAULT 0, `ssid` TEXT NOT NULL, `password` TEXT NOT NULL, `vehicleType` TEXT NOT NULL DEFAULT 'DAILY', `lastTrip` TEXT, `color` INTEGER NOT NULL DEFAULT 0, `deviceConnectionTs` INTEGER NOT NULL DEFAULT 0, `isCurrent` INTEGER NOT NULL, `isFromOnlinePairing` INTEGER NOT NULL, `isConnecting` INTEGER NOT NULL, PRIMARY KEY(`vin`))");
        // Keyed by vin, so pcm_bundle_table holds at most one bundle row per vin.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pcm_bundle_table` (`vin` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `version` TEXT NOT NULL, `size` INTEGER NOT NULL, `fileName` TEXT, `isTransferred` INTEGER NOT NULL, PRIMARY KEY(`vin`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zalritro_data_table` (`email` TEXT NOT NULL, `vin` TEXT NOT NULL, `alias` TEXT NOT NULL, `timestamp_last_update` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        // room_master_table stores the identity hash. The value written below must equal the first
        // hash passed to RoomOpenHelper, which compares the two on open to detect a schema change
        // made without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any row with the same id instead of failing, so recreating
        // the schema still leaves a single identity row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a1b5599f61c96d60a58c6e115cd257c')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops only the four data tables. room_master_table is kept, and createAllTables rewrites
        // its row when the schema is rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicle_table`");
        _db.execSQL("DROP TABLE IF EXISTS `pcm_bundle_table`");
        _db.execSQL("DROP TABLE IF EXISTS `zalritro_data_table`");
        // mCallbacks may be null, so each notification loop checks it before iterating by index.
        // Callbacks are told here that the data was discarded.
        if (Db_SupRoomDatabase_Impl.this.mCallbacks != null) {
          final int _size = Db_SupRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Db_SupRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Runs once, when the file is first created and the tables have been made, and forwards
        // the event to each registered callback.
        if (Db_SupRoomDatabase_Impl.this.mCallbacks != null) {
          final int _size = Db_SupRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Db_SupRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Stores the open database for the base class before initializing the invalidation
        // tracker, which uses it to set up tracking. Callbacks run last, so they see a database
        // that is already initialized.
        Db_SupRoomDatabase_Impl.this.mDatabase = _db;
        Db_SupRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (Db_SupRoomDatabase_Impl.this.mCallbacks != null) {
          final int _size = Db_SupRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Db_SupRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      // After any migration, this removes leftover full-text-search sync triggers; none of the
      // tables declared here are full-text tables.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes the name, the type affinity, whether the column is NOT NULL,
        // its primary-key position, its default SQL and a created-from flag. Position 1 marks the
        // single key column and 0 any other column. For example, accessToken is TEXT with notNull
        // false, matching its nullable column in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(13);
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, 1));
        _columnsUser.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
        _columnsUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsUser.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, 1));
        _columnsUser.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsUser.put("gdprId", new TableInfo.Column("gdprId", "TEXT", true, 0, null, 1));
        _columnsUser.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, 1));
        _columnsUser.put("isGuestUser", new TableInfo.Column("isGuestUser", "INTEGER", true, 0, null, 1));
        _columnsUser.put("driverID", new TableInfo.Column("driverID", "TEXT", false, 0, null, 1));
        _columnsUser.put("policyChoice", new TableInfo.Column("policyChoice", "TEXT", true, 0, null, 1));
        _columnsUser.put("fidelityProgramStatus", new TableInfo.Column("fidelityProgramStatus", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user_table", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the live table's columns, foreign keys and indices. equals compares them with the
        // expected TableInfo, and the first mismatch ends validation with a message showing both,
        // which Room reports as a failure when the database is opened.
        final TableInfo _existingUser = TableInfo.read(_db, "user_table");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(meltaren.reply.eu.data_storage.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsVehicle = new HashMap<String, TableInfo.Column>(13);
        _columnsVehicle.put("vin", new TableInfo.Column("vin", "TEXT", true, 1, null, 1));
        // Defaults are compared as SQL text, so a string default keeps its quotes ('--') while a
        // numeric default is bare (0).
        _columnsVehicle.put("name", new TableInfo.Column("name", "TEXT", true, 0, "'--'", 1));
        _columnsVehicle.put("connectionTs", new TableInfo.Column("connectionTs", "INTEGER", true, 0, null, 1));
        _columnsVehicle.put("expirationTs", new TableInfo.Column("expirationTs", "INTEGER", true, 0, "0", 1));
        _columnsVehicle.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 0, null, 1));
        _columnsVehicle.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsVehicle.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", true, 0, "'DAILY'", 1));
        _columnsVehicle.put("lastTrip", new TableInfo.Column("lastTrip", "TEXT", false, 0, null, 1));
        _columnsVehicle.put("color", new TableInfo.Column("color", "INTEGER", true, 0, "0", 1));
        _columnsVehicle.put("deviceConnectionTs", new TableInfo.Column("deviceConnectionTs", "INTEGER", true, 0, "0", 1));
        _columnsVehicle.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, 1));
        _columnsVehicle.put("isFromOnlinePairing", new TableInfo.Column("isFromOnlinePairing", "INTEGER", true, 0, null, 1));
        _columnsVehicle.put("isConnecting", new TableInfo.Column("isConnecting", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicle = new TableInfo("vehicle_table", _columnsVehicle, _foreignKeysVehicle, _indicesVehicle);
        final TableInfo _existingVehicle = TableInfo.read(_db, "vehicle_table");
        if (!_infoVehicle.equals(_existingVehicle)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle_table(meltaren.reply.eu.data_storage.entity.Vehicle).\n"
                  + " Expected:\n" + _infoVehicle + "\n"
                  + " Found:\n" + _existingVehicle);
        }
        // pcm_bundle_table expects seven columns; only fileName may be null.
        final HashMap<String, TableInfo.Column> _columnsPcmBundle = new HashMap<String, TableInfo.Column>(7);
        _columnsPcmBundle.put("vin", new TableInfo.Column("vin", "TEXT", true, 1, null, 1));
        _columnsPcmBundle.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, 1));
        _columnsPcmBundle.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPcmBundle.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
        _columnsPcmBundle.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsPcmBundle.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsPcmBundle.put("isTransferred", new TableInfo.Column("isTransferred", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPcmBundle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPcmBundle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPcmBundle = new TableInfo("pcm_bundle_table", _columnsPcmBundle, _foreignKeysPcmBundle, _indicesPcmBundle);
        final TableInfo _existingPcmBundle = TableInfo.read(_db, "pcm_bundle_table");
        if (!_infoPcmBundle.equals(_existingPcmBundle)) {
          return new RoomOpenHelper.ValidationResult(false, "pcm_bundle_table(meltaren.reply.eu.data_storage.entity.PcmBundle).\n"
                  + " Expected:\n" + _infoPcmBundle + "\n"
                  + " Found:\n" + _existingPcmBundle);
        }
        final HashMap<String, TableInfo.Column> _columnsZalritroData = new HashMap<String, TableInfo.Column>(4);
        // zalritro_data_table is keyed by email, so it holds one row per user even though it also
        // stores a vin.
        _columnsZalritroData.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, 1));
        _columnsZalritroData.put("vin", new TableInfo.Column("vin", "TEXT", true, 0, null, 1));
        _columnsZalritroData.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, 1));
        _columnsZalritroData.put("timestamp_last_update", new TableInfo.Column("timestamp_last_update", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZalritroData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZalritroData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZalritroData = new TableInfo("zalritro_data_table", _columnsZalritroData, _foreignKeysZalritroData, _indicesZalritroData);
        final TableInfo _existingZalritroData = TableInfo.read(_db, "zalritro_data_table");
        if (!_infoZalritroData.equals(_existingZalritroData)) {
          return new RoomOpenHelper.ValidationResult(false, "zalritro_data_table(meltaren.reply.eu.data_storage.entity.ZalritroData).\n"
                  + " Expected:\n" + _infoZalritroData + "\n"
                  + " Found:\n" + _existingZalritroData);
        }
        // Reached only when all four tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7a1b5599f61c96d60a58c6e115cd257c", "2fd5b6e836716e7119edfc8486945b83");
    // Builds the SupportSQLite configuration from the Room configuration's context and file name,
    // with the RoomOpenHelper as its callback. The factory chosen in that configuration then
    // creates the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Declares no auto-migrations, so only migrations supplied through the configuration apply.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because with no auto-migrations there is no spec class to require.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. Room reads this
    // map to check converters against those provided in the configuration.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FidelityDao.class, UserDaoImpl.getEmptyClassList());
    _typeConvertersMap.put(VehicleDao.class, VehicleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PcmBundleDao.class, PcmBundleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ZalritroDataDao.class, ZalritroDataDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
