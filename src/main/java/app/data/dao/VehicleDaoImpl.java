/*
 * Stores, changes and reads Vehicle rows in the Room table vehicle_table. Each Vehicle maps to
 * thirteen columns: dates are stored as Long values from the date converter, the color as an
 * integer and the three flags as 1 or 0. Writes are suspend calls that CoroutinesRoom.execute runs
 * inside a database transaction, using entity adapters or shared single-statement objects built
 * once in the constructor. Reads are either one-shot suspend queries or Flow and LiveData sources
 * that rerun whenever vehicle_table is invalidated. The isCurrent column links the methods: some
 * set or clear it, and updateLastTrip and the current-vehicle readers select rows by it.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.ColorsConverter;
import app.converters.DateConverter;
import app.model.Vehicle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.enums.Colors;

/**
 * Each instance is tied to the one RoomDatabase passed to its constructor. Every adapter, shared
 * statement, transaction and invalidation source it uses comes from that database. The two
 * converter fields are shared by all binding and reading code.
 */
public final class VehicleDaoImpl implements VehicleDao {
    /**
     * Every transaction here is opened and ended on this database, and it compiles the shared
     * statements and runs the cursor queries. It also supplies the invalidation tracker behind the
     * LiveData readers, and CoroutinesRoom watches it for the Flow readers.
     */
    private final RoomDatabase database;

    /**
     * Writes a full row with INSERT OR REPLACE, so a new row that clashes with an existing one on
     * a unique key replaces it. Only insertVehicles uses this adapter.
     */
    private final EntityInsertionAdapter<Vehicle> insertAdapter;

    /**
     * Same columns and bindings as insertAdapter but with INSERT OR IGNORE, so a clashing row is
     * skipped and the stored one stays unchanged. Only insertVehicle uses it, and it reports the
     * new row id back.
     */
    private final EntityInsertionAdapter<Vehicle> insertIgnoreAdapter;

    /**
     * One instance serves all three write adapters and every reader. toMillis turns a Vehicle date
     * into the Long bound to connectionTs or deviceConnectionTs, and toDate turns a read Long back
     * into a Date.
     */
    private final DateConverter dateConverter = new DateConverter();

    /**
     * Maps the Colors value to the integer stored in the color column through indexOf, and back
     * through colorAt. A color only survives a write and a later read if these two mappings agree.
     */
    private final ColorsConverter colorConverter = new ColorsConverter();

    /**
     * Binds only the vin, so a delete removes the row whose vin equals the entity's vin, whatever
     * its other fields hold.
     */
    private final EntityDeletionOrUpdateAdapter<Vehicle> deleteAdapter;

    /**
     * Rewrites all thirteen columns of the row found by the entity's vin. Fields left unset in the
     * Vehicle overwrite the stored values as they are.
     */
    private final EntityDeletionOrUpdateAdapter<Vehicle> updateAdapter;

    /**
     * A SharedSQLiteStatement compiles its SQL once and hands the compiled statement out through
     * acquire. Each caller must release what it acquired in a finally block, as the write methods
     * below do.
     */
    private final SharedSQLiteStatement setCurrentStatement;

    /**
     * Holds the statement that resets isCurrent to 0 on every row; it takes no parameters.
     */
    private final SharedSQLiteStatement clearCurrentStatement;

    /**
     * Holds the statement that writes one lastTrip value to every row flagged with isCurrent = 1.
     */
    private final SharedSQLiteStatement updateLastTripStatement;

    /**
     * Holds the unconditional delete that empties vehicle_table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Holds the delete that removes only rows whose isFromOnlinePairing flag is 1, leaving rows
     * stored with 0 in place.
     */
    private final SharedSQLiteStatement deleteOnlinePairingStatement;

    /**
     * Only builds the adapter and statement objects, each holding its SQL text. The SQL compiles
     * against the database when an object is first used, so the constructor itself runs no query.
     */
    public VehicleDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Vehicle>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The thirteen column names and thirteen placeholders line up with bind indexes 1
                // to 13 below. Adding or reordering a column means changing this list, the
                // placeholder count and every index in bind together.
                return "INSERT OR REPLACE INTO `vehicle_table` (`vin`,`name`,`connectionTs`,`expirationTs`,`ssid`,`password`,`vehicleType`,`lastTrip`,`color`,`deviceConnectionTs`,`isCurrent`,`isFromOnlinePairing`,`isConnecting`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                final Vehicle entity) {
                // Null text goes through bindNull, since bindString takes only a non-null value. A
                // null vin is therefore stored as SQL NULL.
                if (entity.getVin() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getVin());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // The converter's Long result is bound, not the Date itself. A null result becomes
                // SQL NULL in connectionTs rather than a number.
                final Long _tmp = dateConverter.toMillis(entity.getConnectionTs());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                // expirationTs is a primitive long, so it is bound directly and is never NULL from
                // this path; zero is written as the number 0.
                statement.bindLong(4, entity.getExpirationTs());
                if (entity.getSsid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSsid());
                }
                if (entity.getPassword() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPassword());
                }
                if (entity.getVehicleType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getVehicleType());
                }
                if (entity.getLastTrip() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLastTrip());
                }
                // The color is always bound as a number. Whatever indexOf returns for the
                // Vehicle's Colors value is what colorAt later receives when the row is read.
                statement.bindLong(9, colorConverter.indexOf(entity.getColor()));
                // deviceConnectionTs follows the same null rule as connectionTs. The ordered
                // readers sort by this column and place rows with NULL here after all dated rows.
                final Long _tmp_1 = dateConverter.toMillis(entity.getDeviceConnectionTs());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                // The three booleans are stored as 1 for true and 0 for false. This matches the
                // isCurrent = 1 and isFromOnlinePairing = 1 filters used by the shared statements
                // and queries.
                statement.bindLong(11, entity.isCurrent() ? 1L : 0L);
                statement.bindLong(12, entity.isFromOnlinePairing() ? 1L : 0L);
                statement.bindLong(13, entity.isConnecting() ? 1L : 0L);
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter<Vehicle>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Differs from insertAdapter only in OR IGNORE. The bind method that follows
                // repeats the same thirteen-column mapping, so both must change together when a
                // column changes.
                return "INSERT OR IGNORE INTO `vehicle_table` (`vin`,`name`,`connectionTs`,`expirationTs`,`ssid`,`password`,`vehicleType`,`lastTrip`,`color`,`deviceConnectionTs`,`isCurrent`,`isFromOnlinePairing`,`isConnecting`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                final Vehicle entity) {
                if (entity.getVin() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getVin());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // Both date columns go through toMillis, so any change to how dates are stored
                // belongs in the converter, not in each adapter.
                final Long _tmp = dateConverter.toMillis(entity.getConnectionTs());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                statement.bindLong(4, entity.getExpirationTs());
                if (entity.getSsid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSsid());
                }
                if (entity.getPassword() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPassword());
                }
                if (entity.getVehicleType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getVehicleType());
                }
                if (entity.getLastTrip() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLastTrip());
                }
                statement.bindLong(9, colorConverter.indexOf(entity.getColor()));
                final Long _tmp_1 = dateConverter.toMillis(entity.getDeviceConnectionTs());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                statement.bindLong(11, entity.isCurrent() ? 1L : 0L);
                statement.bindLong(12, entity.isFromOnlinePairing() ? 1L : 0L);
                statement.bindLong(13, entity.isConnecting() ? 1L : 0L);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Vehicle>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches by vin equality. If no row has that vin, the statement changes nothing
                // and no error is raised.
                return "DELETE FROM `vehicle_table` WHERE `vin` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                final Vehicle entity) {
                // A null vin is bound as NULL. Since vin = NULL is never true in SQL, deleting
                // such an entity removes no row.
                if (entity.getVin() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getVin());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Vehicle>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint clash stop this statement and throw, after which the
                // caller's transaction rolls back. The trailing WHERE vin = ? is parameter 14 and
                // picks the row to rewrite.
                return "UPDATE OR ABORT `vehicle_table` SET `vin` = ?,`name` = ?,`connectionTs` = ?,`expirationTs` = ?,`ssid` = ?,`password` = ?,`vehicleType` = ?,`lastTrip` = ?,`color` = ?,`deviceConnectionTs` = ?,`isCurrent` = ?,`isFromOnlinePairing` = ?,`isConnecting` = ? WHERE `vin` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                final Vehicle entity) {
                // Parameters 1 to 13 are the new column values, in the same order as the insert
                // adapters, so the three mappings stay in step.
                if (entity.getVin() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getVin());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // Parameter 3 is the new connectionTs. A Vehicle whose date gives a null Long
                // clears the stored value to NULL instead of keeping it.
                final Long _tmp = dateConverter.toMillis(entity.getConnectionTs());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                statement.bindLong(4, entity.getExpirationTs());
                if (entity.getSsid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSsid());
                }
                if (entity.getPassword() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPassword());
                }
                if (entity.getVehicleType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getVehicleType());
                }
                if (entity.getLastTrip() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLastTrip());
                }
                // Color is rewritten on every update, even when the caller only meant to change
                // another field.
                statement.bindLong(9, colorConverter.indexOf(entity.getColor()));
                final Long _tmp_1 = dateConverter.toMillis(entity.getDeviceConnectionTs());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                statement.bindLong(11, entity.isCurrent() ? 1L : 0L);
                statement.bindLong(12, entity.isFromOnlinePairing() ? 1L : 0L);
                statement.bindLong(13, entity.isConnecting() ? 1L : 0L);
                // Parameter 14 is the WHERE key, taken from the same getter as parameter 1, so an
                // update never moves a row to a different vin. Example: an entity with vin X
                // rewrites only the row whose vin is X, and its vin stays X.
                if (entity.getVin() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getVin());
                }
            }
        };
        // Sets isCurrent only on rows with the given vin and leaves other rows' flags as they are.
        // Calling clearCurrentVehicle first is what leaves only that vin flagged.
        this.setCurrentStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE vehicle_table SET isCurrent = 1 WHERE vin = ?";
                return _query;
            }
        };
        this.clearCurrentStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so every row in the table gets isCurrent = 0,
                // including rows already at 0.
                final String _query = "UPDATE vehicle_table SET isCurrent = 0";
                return _query;
            }
        };
        this.updateLastTripStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Parameter 1 is the new lastTrip. If no row has isCurrent = 1 nothing changes; if
                // several do, all of them get the same value.
                final String _query = "UPDATE vehicle_table SET lastTrip = ? WHERE isCurrent = 1";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every row; the table and its columns remain.
                final String _query = "DELETE FROM vehicle_table";
                return _query;
            }
        };
        this.deleteOnlinePairingStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Filters on the stored 1 that the adapters write for true; rows holding 0 are
                // kept.
                final String _query = "DELETE FROM vehicle_table WHERE isFromOnlinePairing = 1";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because the converters here are created directly as fields, so nothing
     * has to be supplied to this DAO from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the interface's default implementation inside the transaction.
    private Object setCurrentInTransaction(final String name, final Continuation<? super Unit> continuation) {
        // Passes `this` into the interface default, so any DAO calls made there run on this
        // instance and inside the transaction opened by `updateCurrentVehicle`.
        return VehicleDao.DefaultImpls.updateCurrentVehicle(this, name, continuation);
    }

    /**
     * Inserts one vehicle with INSERT OR IGNORE inside a transaction and resumes with the new row
     * id. When an existing row blocks the insert, nothing is written and the id returned is -1.
     */
    @Override
    public Object insertVehicle(final Vehicle vehicle, final Continuation<? super Long> continuation) {
        // The true argument makes CoroutinesRoom run the callable as a transactional write. The
        // suspend function resumes through continuation once the callable returns or throws.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The begin, setTransactionSuccessful, end sequence commits only when the body
                // reaches setTransactionSuccessful. An exception skips that call, and
                // endTransaction in finally then rolls the work back.
                database.beginTransaction();
                try {
                    final Long _result = insertIgnoreAdapter.insertAndReturnId(vehicle);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes all given vehicles with INSERT OR REPLACE in one transaction, so the batch is stored
     * whole or not at all. An empty array commits an empty transaction and changes nothing.
     */
    @Override
    public Object insertVehicles(final Vehicle[] vehicles, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each element replaces any row it clashes with. When two elements of the same
                    // array clash with each other, the later one wins, because rows are written in
                    // array order.
                    insertAdapter.insert(vehicles);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes each given vehicle by its vin in one transaction. Elements with no matching row are
     * passed over without error.
     */
    @Override
    public Object deleteVehicles(final Vehicle[] vehicles, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handleMultiple runs the delete once per element and returns the number of
                    // rows affected, which this method drops. Callers get Unit whether zero or all
                    // of the rows were removed.
                    deleteAdapter.handleMultiple(vehicles);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Rewrites each given vehicle's row, found by vin, in one transaction. A vehicle whose vin is
     * not stored changes nothing and raises no error.
     */
    @Override
    public Object updateVehicles(final Vehicle[] vehicles, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // If one element hits a constraint clash, OR ABORT throws and
                    // setTransactionSuccessful is skipped. The rows already rewritten for earlier
                    // elements then roll back as well.
                    updateAdapter.handleMultiple(vehicles);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Flags the row whose vin equals vehicleId as current, inside a transaction. A null id or an
     * unknown vin updates no row.
     */
    @Override
    public Object setCurrentVehicle(final String vehicleId,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction begins, so the
                // parameter is set before any write runs.
                final SupportSQLiteStatement _stmt = setCurrentStatement.acquire();
                int _argIndex = 1;
                if (vehicleId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, vehicleId);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Releasing after endTransaction, on failure as well as success, keeps the
                    // shared statement from staying checked out after an exception. The next call
                    // can then acquire it again.
                    setCurrentStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Sets isCurrent to 0 on every row in one transaction. Afterwards getCurrentVehicle resumes
     * with null and observeVehicles emits an empty list until a row is flagged again.
     */
    @Override
    public Object clearCurrentVehicle(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = clearCurrentStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearCurrentStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Writes lastTrip on every current row in one transaction. Example: with row A at isCurrent 1
     * and row B at isCurrent 0, passing the text T sets A's lastTrip to T and leaves B unchanged;
     * a null argument stores NULL.
     */
    @Override
    public Object updateLastTrip(final String lastTrip, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = updateLastTripStatement.acquire();
                int _argIndex = 1;
                if (lastTrip == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, lastTrip);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateLastTripStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Runs the default updateCurrentVehicle body from VehicleDao inside a Room transaction opened
     * by withTransaction, passing it a continuation that carries that transaction. The DAO writes
     * the body makes through this instance then commit or roll back together.
     */
    @Override
    public Object updateCurrentVehicle(final String name, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, transactionContinuation -> VehicleDaoImpl.this.setCurrentInTransaction(name, transactionContinuation), continuation);
    }

    /**
     * Deletes rows whose vin equals the argument called name. Unlike the other writes, it compiles
     * its own statement from the SQL text on each call instead of reusing a shared one.
     */
    @Override
    public Object deleteVehicleByVin(final String name, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = database.compileStatement("DELETE FROM vehicle_table WHERE vin = ?");
                // A null argument binds NULL, so vin = NULL matches nothing and the call deletes
                // no row.
                if (name == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, name);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Empties vehicle_table in one transaction. The Flow and LiveData readers on this table are
     * invalidated, rerun their queries and then see no rows.
     */
    @Override
    public Object clearVehicles(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes, in one transaction, only the rows stored with isFromOnlinePairing = 1, keeping all
     * rows whose flag is 0.
     */
    @Override
    public Object deleteOnlinePairingVehicles(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteOnlinePairingStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteOnlinePairingStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Reads every row once, newest deviceConnectionTs first and by vin within ties. Example: rows
     * A (500), B (500), C (900) and D (NULL) come back as C, A, B, D, because SQLite sorts NULL
     * lowest and DESC puts it last.
     */
    @Override
    public Object getAllVehicles(final Continuation<? super List<Vehicle>> continuation) {
        final String _sql = "SELECT * from vehicle_table ORDER BY deviceConnectionTs DESC, vin";
        // The query takes no parameters, hence the 0. The pooled RoomSQLiteQuery must be released
        // once the read ends, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false means no transaction is opened for this read. The callable runs once, and its
        // list is the value the suspend function resumes with.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Vehicle>>() {
            @Override
            public List<Vehicle> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query rather than once per
                    // row. getColumnIndexOrThrow throws if a column is missing, so a table lacking
                    // any of the thirteen columns fails the whole read.
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionTs");
                    final int _cursorIndexOfExpirationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTs");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
                    final int _cursorIndexOfLastTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrip");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfDeviceConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceConnectionTs");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfIsFromOnlinePairing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOnlinePairing");
                    final int _cursorIndexOfIsConnecting = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnecting");
                    // The list is sized to the cursor's row count up front. With zero rows the
                    // loop never runs, and an empty list, not null, is returned.
                    final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Vehicle _item;
                        final String _tmpVin;
                        // Each nullable column is checked with isNull first, and a stored NULL
                        // becomes a null field in the Vehicle.
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfConnectionTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfConnectionTs);
                        }
                        // A NULL connectionTs reaches the converter as a null Long, and whatever
                        // toDate returns for it is stored in the Vehicle as is.
                        final Date _tmpConnectionTs = dateConverter.toDate(_tmp);
                        final long _tmpExpirationTs;
                        // expirationTs is read into a primitive long without a null check,
                        // matching the write side, which always binds a number here.
                        _tmpExpirationTs = _cursor.getLong(_cursorIndexOfExpirationTs);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpVehicleType;
                        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
                            _tmpVehicleType = null;
                        } else {
                            _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                        }
                        final String _tmpLastTrip;
                        if (_cursor.isNull(_cursorIndexOfLastTrip)) {
                            _tmpLastTrip = null;
                        } else {
                            _tmpLastTrip = _cursor.getString(_cursorIndexOfLastTrip);
                        }
                        final int _tmp_1;
                        // The stored integer goes back through colorAt. A Colors value written as
                        // index n by indexOf is read back as colorAt(n).
                        _tmp_1 = _cursor.getInt(_cursorIndexOfColor);
                        final Colors _tmpColor = colorConverter.colorAt(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceConnectionTs)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDeviceConnectionTs);
                        }
                        // deviceConnectionTs takes the same NULL-to-converter path as
                        // connectionTs. The Vehicle therefore holds what the ORDER BY above sorted
                        // on.
                        final Date _tmpDeviceConnectionTs = dateConverter.toDate(_tmp_2);
                        final boolean _tmpIsCurrent;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrent);
                        // Any nonzero stored value reads as true. A row holding 2 in isCurrent
                        // yields true here, although the isCurrent = 1 filters elsewhere would
                        // skip it.
                        _tmpIsCurrent = _tmp_3 != 0;
                        final boolean _tmpIsFromOnlinePairing;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromOnlinePairing);
                        _tmpIsFromOnlinePairing = _tmp_4 != 0;
                        final boolean _tmpIsConnecting;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnecting);
                        _tmpIsConnecting = _tmp_5 != 0;
                        // Arguments follow the Vehicle constructor's parameter order, which
                        // matches the column order of the insert adapters. Swapping two arguments
                        // of the same type, such as name and ssid, would still compile but mix the
                        // fields.
                        _item = new Vehicle(_tmpVin,_tmpName,_tmpConnectionTs,_tmpExpirationTs,_tmpSsid,_tmpPassword,_tmpVehicleType,_tmpLastTrip,_tmpColor,_tmpDeviceConnectionTs,_tmpIsCurrent,_tmpIsFromOnlinePairing,_tmpIsConnecting);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the pooled query is released, and both happen on
                    // success and failure alike. The query object must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow of all rows in the same order as getAllVehicles. It emits a list when
     * collected and again each time a write invalidates vehicle_table.
     */
    @Override
    public Flow<List<Vehicle>> observeAllVehicles() {
        final String _sql = "SELECT * from vehicle_table ORDER BY deviceConnectionTs DESC, vin";
        // This query object is created once per call to observeAllVehicles and reused by every
        // rerun of the callable, so it is not released after each emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names what the flow watches, so a write to any other table does not
        // rerun this query. The false means reruns are not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[] {"vehicle_table"}, new Callable<List<Vehicle>>() {
            @Override
            public List<Vehicle> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionTs");
                    final int _cursorIndexOfExpirationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTs");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
                    final int _cursorIndexOfLastTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrip");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfDeviceConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceConnectionTs");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfIsFromOnlinePairing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOnlinePairing");
                    final int _cursorIndexOfIsConnecting = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnecting");
                    // A new list is built on every rerun, so each emitted list is separate from
                    // the earlier ones.
                    final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Vehicle _item;
                        final String _tmpVin;
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfConnectionTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfConnectionTs);
                        }
                        final Date _tmpConnectionTs = dateConverter.toDate(_tmp);
                        final long _tmpExpirationTs;
                        _tmpExpirationTs = _cursor.getLong(_cursorIndexOfExpirationTs);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpVehicleType;
                        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
                            _tmpVehicleType = null;
                        } else {
                            _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                        }
                        final String _tmpLastTrip;
                        if (_cursor.isNull(_cursorIndexOfLastTrip)) {
                            _tmpLastTrip = null;
                        } else {
                            _tmpLastTrip = _cursor.getString(_cursorIndexOfLastTrip);
                        }
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfColor);
                        final Colors _tmpColor = colorConverter.colorAt(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceConnectionTs)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDeviceConnectionTs);
                        }
                        final Date _tmpDeviceConnectionTs = dateConverter.toDate(_tmp_2);
                        final boolean _tmpIsCurrent;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp_3 != 0;
                        final boolean _tmpIsFromOnlinePairing;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromOnlinePairing);
                        _tmpIsFromOnlinePairing = _tmp_4 != 0;
                        final boolean _tmpIsConnecting;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnecting);
                        _tmpIsConnecting = _tmp_5 != 0;
                        _item = new Vehicle(_tmpVin,_tmpName,_tmpConnectionTs,_tmpExpirationTs,_tmpSsid,_tmpPassword,_tmpVehicleType,_tmpLastTrip,_tmpColor,_tmpDeviceConnectionTs,_tmpIsCurrent,_tmpIsFromOnlinePairing,_tmpIsConnecting);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the query stays acquired for the next
                    // rerun.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when this callable object is garbage-collected,
            // since the flow may rerun the callable any number of times before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits every row with isCurrent = 1, in no stated order. The list is empty when no row is
     * flagged, and it can hold several rows if rows with different vins were flagged without
     * clearCurrentVehicle in between.
     */
    @Override
    public Flow<List<Vehicle>> observeVehicles() {
        final String _sql = "SELECT * from vehicle_table WHERE isCurrent = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"vehicle_table"}, new Callable<List<Vehicle>>() {
            @Override
            public List<Vehicle> call() throws Exception {
                // Each rerun queries afresh, so rows flagged or unflagged since the last emission
                // appear in or drop out of the next list.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionTs");
                    final int _cursorIndexOfExpirationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTs");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
                    final int _cursorIndexOfLastTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrip");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfDeviceConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceConnectionTs");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfIsFromOnlinePairing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOnlinePairing");
                    final int _cursorIndexOfIsConnecting = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnecting");
                    // Unlike getCurrentVehicle, this loop maps every matching row rather than only
                    // the first.
                    final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Vehicle _item;
                        final String _tmpVin;
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfConnectionTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfConnectionTs);
                        }
                        final Date _tmpConnectionTs = dateConverter.toDate(_tmp);
                        final long _tmpExpirationTs;
                        _tmpExpirationTs = _cursor.getLong(_cursorIndexOfExpirationTs);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpVehicleType;
                        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
                            _tmpVehicleType = null;
                        } else {
                            _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                        }
                        final String _tmpLastTrip;
                        if (_cursor.isNull(_cursorIndexOfLastTrip)) {
                            _tmpLastTrip = null;
                        } else {
                            _tmpLastTrip = _cursor.getString(_cursorIndexOfLastTrip);
                        }
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfColor);
                        final Colors _tmpColor = colorConverter.colorAt(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceConnectionTs)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDeviceConnectionTs);
                        }
                        final Date _tmpDeviceConnectionTs = dateConverter.toDate(_tmp_2);
                        final boolean _tmpIsCurrent;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp_3 != 0;
                        final boolean _tmpIsFromOnlinePairing;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromOnlinePairing);
                        _tmpIsFromOnlinePairing = _tmp_4 != 0;
                        final boolean _tmpIsConnecting;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnecting);
                        _tmpIsConnecting = _tmp_5 != 0;
                        _item = new Vehicle(_tmpVin,_tmpName,_tmpConnectionTs,_tmpExpirationTs,_tmpSsid,_tmpPassword,_tmpVehicleType,_tmpLastTrip,_tmpColor,_tmpDeviceConnectionTs,_tmpIsCurrent,_tmpIsFromOnlinePairing,_tmpIsConnecting);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Resumes with the first row having isCurrent = 1, or null when none does. With several
     * flagged rows, LIMIT 1 without ORDER BY leaves the choice of row to SQLite.
     */
    @Override
    public Object getCurrentVehicle(final Continuation<? super Vehicle> continuation) {
        final String _sql = "SELECT * from vehicle_table WHERE isCurrent = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Vehicle>() {
            @Override
            public Vehicle call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionTs");
                    final int _cursorIndexOfExpirationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTs");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
                    final int _cursorIndexOfLastTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrip");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfDeviceConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceConnectionTs");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfIsFromOnlinePairing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOnlinePairing");
                    final int _cursorIndexOfIsConnecting = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnecting");
                    final Vehicle _result;
                    // moveToFirst is false on an empty result, which sends control to the null
                    // branch without reading any column.
                    if (_cursor.moveToFirst()) {
                        final String _tmpVin;
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfConnectionTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfConnectionTs);
                        }
                        final Date _tmpConnectionTs = dateConverter.toDate(_tmp);
                        final long _tmpExpirationTs;
                        _tmpExpirationTs = _cursor.getLong(_cursorIndexOfExpirationTs);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpVehicleType;
                        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
                            _tmpVehicleType = null;
                        } else {
                            _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                        }
                        final String _tmpLastTrip;
                        if (_cursor.isNull(_cursorIndexOfLastTrip)) {
                            _tmpLastTrip = null;
                        } else {
                            _tmpLastTrip = _cursor.getString(_cursorIndexOfLastTrip);
                        }
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfColor);
                        final Colors _tmpColor = colorConverter.colorAt(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceConnectionTs)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDeviceConnectionTs);
                        }
                        final Date _tmpDeviceConnectionTs = dateConverter.toDate(_tmp_2);
                        final boolean _tmpIsCurrent;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp_3 != 0;
                        final boolean _tmpIsFromOnlinePairing;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromOnlinePairing);
                        _tmpIsFromOnlinePairing = _tmp_4 != 0;
                        final boolean _tmpIsConnecting;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnecting);
                        _tmpIsConnecting = _tmp_5 != 0;
                        _result = new Vehicle(_tmpVin,_tmpName,_tmpConnectionTs,_tmpExpirationTs,_tmpSsid,_tmpPassword,_tmpVehicleType,_tmpLastTrip,_tmpColor,_tmpDeviceConnectionTs,_tmpIsCurrent,_tmpIsFromOnlinePairing,_tmpIsConnecting);
                    } else {
                        // No matching row gives null rather than an exception, so callers must
                        // handle the null case.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up a row by matching the argument against vin with LIKE, not equality, and resumes
     * with the first match or null. Example: since _ matches any single character, the argument
     * AB_1 also matches vin ABX1, and ASCII letters match regardless of case.
     */
    @Override
    public Object getVehicleByName(final String name, final Continuation<? super Vehicle> continuation) {
        final String _sql = "SELECT * from vehicle_table WHERE vin LIKE ?";
        // The one parameter is bound here, before execution. A null argument binds NULL, LIKE NULL
        // is never true, and the result is then null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Vehicle>() {
            @Override
            public Vehicle call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionTs");
                    final int _cursorIndexOfExpirationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTs");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
                    final int _cursorIndexOfLastTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrip");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfDeviceConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceConnectionTs");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfIsFromOnlinePairing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOnlinePairing");
                    final int _cursorIndexOfIsConnecting = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnecting");
                    final Vehicle _result;
                    // Only the first row is read even when LIKE matches several, and with no ORDER
                    // BY the row returned is not fixed.
                    if (_cursor.moveToFirst()) {
                        final String _tmpVin;
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfConnectionTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfConnectionTs);
                        }
                        final Date _tmpConnectionTs = dateConverter.toDate(_tmp);
                        final long _tmpExpirationTs;
                        _tmpExpirationTs = _cursor.getLong(_cursorIndexOfExpirationTs);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpVehicleType;
                        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
                            _tmpVehicleType = null;
                        } else {
                            _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                        }
                        final String _tmpLastTrip;
                        if (_cursor.isNull(_cursorIndexOfLastTrip)) {
                            _tmpLastTrip = null;
                        } else {
                            _tmpLastTrip = _cursor.getString(_cursorIndexOfLastTrip);
                        }
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfColor);
                        final Colors _tmpColor = colorConverter.colorAt(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceConnectionTs)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDeviceConnectionTs);
                        }
                        final Date _tmpDeviceConnectionTs = dateConverter.toDate(_tmp_2);
                        final boolean _tmpIsCurrent;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp_3 != 0;
                        final boolean _tmpIsFromOnlinePairing;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromOnlinePairing);
                        _tmpIsFromOnlinePairing = _tmp_4 != 0;
                        final boolean _tmpIsConnecting;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnecting);
                        _tmpIsConnecting = _tmp_5 != 0;
                        _result = new Vehicle(_tmpVin,_tmpName,_tmpConnectionTs,_tmpExpirationTs,_tmpSsid,_tmpPassword,_tmpVehicleType,_tmpLastTrip,_tmpColor,_tmpDeviceConnectionTs,_tmpIsCurrent,_tmpIsFromOnlinePairing,_tmpIsConnecting);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Emits the lastTrip column of the first row with isCurrent = 1, and reruns whenever
     * vehicle_table is invalidated.
     */
    @Override
    public Flow<String> observeCurrentVehicleName() {
        final String _sql = "SELECT lastTrip FROM vehicle_table WHERE isCurrent = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable returns a single String, because only one text value is read per emission.
        return CoroutinesRoom.createFlow(database, false, new String[] {"vehicle_table"}, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        // Column 0 is read directly because the SELECT lists exactly one column,
                        // lastTrip.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = _tmp;
                    } else {
                        // A null emission means either that no row is current or that the current
                        // row's lastTrip is NULL. The two cases look the same to a collector.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData holding the first row with isCurrent = 1, or null. The invalidation
     * tracker reruns the query when vehicle_table changes while the LiveData is observed.
     */
    @Override
    public LiveData<Vehicle> observeCurrentVehicle() {
        final String _sql = "SELECT * from vehicle_table WHERE isCurrent = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createLiveData watches the named table, and the false means each recompute runs without
        // a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"vehicle_table"}, false, new Callable<Vehicle>() {
            @Override
            public Vehicle call() throws Exception {
                // Each recompute reads the current row again. After setCurrentVehicle on another
                // vin, the value moves to that row, or to whichever flagged row SQLite returns
                // first if the old flag was not cleared.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionTs");
                    final int _cursorIndexOfExpirationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTs");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
                    final int _cursorIndexOfLastTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrip");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfDeviceConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceConnectionTs");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfIsFromOnlinePairing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOnlinePairing");
                    final int _cursorIndexOfIsConnecting = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnecting");
                    final Vehicle _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpVin;
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfConnectionTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfConnectionTs);
                        }
                        final Date _tmpConnectionTs = dateConverter.toDate(_tmp);
                        final long _tmpExpirationTs;
                        _tmpExpirationTs = _cursor.getLong(_cursorIndexOfExpirationTs);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpVehicleType;
                        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
                            _tmpVehicleType = null;
                        } else {
                            _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                        }
                        final String _tmpLastTrip;
                        if (_cursor.isNull(_cursorIndexOfLastTrip)) {
                            _tmpLastTrip = null;
                        } else {
                            _tmpLastTrip = _cursor.getString(_cursorIndexOfLastTrip);
                        }
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfColor);
                        final Colors _tmpColor = colorConverter.colorAt(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceConnectionTs)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDeviceConnectionTs);
                        }
                        final Date _tmpDeviceConnectionTs = dateConverter.toDate(_tmp_2);
                        final boolean _tmpIsCurrent;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp_3 != 0;
                        final boolean _tmpIsFromOnlinePairing;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromOnlinePairing);
                        _tmpIsFromOnlinePairing = _tmp_4 != 0;
                        final boolean _tmpIsConnecting;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnecting);
                        _tmpIsConnecting = _tmp_5 != 0;
                        _result = new Vehicle(_tmpVin,_tmpName,_tmpConnectionTs,_tmpExpirationTs,_tmpSsid,_tmpPassword,_tmpVehicleType,_tmpLastTrip,_tmpColor,_tmpDeviceConnectionTs,_tmpIsCurrent,_tmpIsFromOnlinePairing,_tmpIsConnecting);
                    } else {
                        // When no row is flagged, the LiveData value becomes null, and observers
                        // receive it like any other value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As with the Flow readers, the pooled query lives as long as this callable and is
            // released when the callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Unlike getVehicleByName, this observer matches the argument against ssid with LIKE. It holds
     * the first matching row or null, recomputed whenever vehicle_table changes.
     */
    @Override
    public LiveData<Vehicle> observeVehicleByName(final String name) {
        final String _sql = "SELECT * from vehicle_table WHERE ssid LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound once, when the LiveData is created, and every later recompute
        // reuses it, so searching for a different text needs a new call.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return database.getInvalidationTracker().createLiveData(new String[] {"vehicle_table"}, false, new Callable<Vehicle>() {
            @Override
            public Vehicle call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionTs");
                    final int _cursorIndexOfExpirationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTs");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
                    final int _cursorIndexOfLastTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrip");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfDeviceConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceConnectionTs");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfIsFromOnlinePairing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOnlinePairing");
                    final int _cursorIndexOfIsConnecting = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnecting");
                    final Vehicle _result;
                    // With several ssid matches, only the first row the cursor yields is turned
                    // into a Vehicle.
                    if (_cursor.moveToFirst()) {
                        final String _tmpVin;
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfConnectionTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfConnectionTs);
                        }
                        final Date _tmpConnectionTs = dateConverter.toDate(_tmp);
                        final long _tmpExpirationTs;
                        _tmpExpirationTs = _cursor.getLong(_cursorIndexOfExpirationTs);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpVehicleType;
                        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
                            _tmpVehicleType = null;
                        } else {
                            _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                        }
                        final String _tmpLastTrip;
                        if (_cursor.isNull(_cursorIndexOfLastTrip)) {
                            _tmpLastTrip = null;
                        } else {
                            _tmpLastTrip = _cursor.getString(_cursorIndexOfLastTrip);
                        }
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfColor);
                        final Colors _tmpColor = colorConverter.colorAt(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceConnectionTs)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDeviceConnectionTs);
                        }
                        final Date _tmpDeviceConnectionTs = dateConverter.toDate(_tmp_2);
                        final boolean _tmpIsCurrent;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp_3 != 0;
                        final boolean _tmpIsFromOnlinePairing;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromOnlinePairing);
                        _tmpIsFromOnlinePairing = _tmp_4 != 0;
                        final boolean _tmpIsConnecting;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnecting);
                        _tmpIsConnecting = _tmp_5 != 0;
                        _result = new Vehicle(_tmpVin,_tmpName,_tmpConnectionTs,_tmpExpirationTs,_tmpSsid,_tmpPassword,_tmpVehicleType,_tmpLastTrip,_tmpColor,_tmpDeviceConnectionTs,_tmpIsCurrent,_tmpIsFromOnlinePairing,_tmpIsConnecting);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor closes after each recompute, while the bound query stays for the
                    // next one.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the same ssid LIKE query as observeVehicleByName, but once, as a suspend call that
     * resumes with the first match or null.
     */
    @Override
    public Object findVehicle(final String name, final Continuation<? super Vehicle> continuation) {
        final String _sql = "SELECT * from vehicle_table WHERE ssid LIKE ?";
        // Example: with ssid values Net_A and NetXA stored, the argument Net_A matches both, since
        // _ is a single-character wildcard, and only the first returned row is mapped.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Vehicle>() {
            @Override
            public Vehicle call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionTs");
                    final int _cursorIndexOfExpirationTs = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTs");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
                    final int _cursorIndexOfLastTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTrip");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfDeviceConnectionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceConnectionTs");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfIsFromOnlinePairing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOnlinePairing");
                    final int _cursorIndexOfIsConnecting = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnecting");
                    final Vehicle _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpVin;
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfConnectionTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfConnectionTs);
                        }
                        final Date _tmpConnectionTs = dateConverter.toDate(_tmp);
                        final long _tmpExpirationTs;
                        _tmpExpirationTs = _cursor.getLong(_cursorIndexOfExpirationTs);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpVehicleType;
                        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
                            _tmpVehicleType = null;
                        } else {
                            _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                        }
                        final String _tmpLastTrip;
                        if (_cursor.isNull(_cursorIndexOfLastTrip)) {
                            _tmpLastTrip = null;
                        } else {
                            _tmpLastTrip = _cursor.getString(_cursorIndexOfLastTrip);
                        }
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfColor);
                        final Colors _tmpColor = colorConverter.colorAt(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceConnectionTs)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDeviceConnectionTs);
                        }
                        final Date _tmpDeviceConnectionTs = dateConverter.toDate(_tmp_2);
                        final boolean _tmpIsCurrent;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp_3 != 0;
                        final boolean _tmpIsFromOnlinePairing;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromOnlinePairing);
                        _tmpIsFromOnlinePairing = _tmp_4 != 0;
                        final boolean _tmpIsConnecting;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConnecting);
                        _tmpIsConnecting = _tmp_5 != 0;
                        _result = new Vehicle(_tmpVin,_tmpName,_tmpConnectionTs,_tmpExpirationTs,_tmpSsid,_tmpPassword,_tmpVehicleType,_tmpLastTrip,_tmpColor,_tmpDeviceConnectionTs,_tmpIsCurrent,_tmpIsFromOnlinePairing,_tmpIsConnecting);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released here after its single read, unlike the observer
                    // variant, which keeps its query for reruns.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
