/*
 * Stores VehicleAccount values in zalritro_data_table and clears that table, each as a suspending
 * call run through CoroutinesRoom.execute on the shared RoomDatabase. Inserts go through a
 * replace-on-conflict adapter that writes four columns, while deleteAll reuses one shared prepared
 * statement that it acquires before its transaction and hands back after it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.model.VehicleAccount;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ZalritroDataDaoImpl implements ZalritroDataDao {
    private final RoomDatabase __db;

    /**
     * Binds email, vin and alias as NULL when absent and the last-update time as a long; a
     * conflicting row is replaced.
     */
    private final EntityInsertionAdapter<VehicleAccount> __insertionAdapterOfVehicleAccount;

    /**
     * Prepared once and shared; each use must pair acquire with release so the statement can be
     * handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ZalritroDataDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVehicleAccount = new EntityInsertionAdapter<VehicleAccount>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `zalritro_data_table` (`email`,`vin`,`alias`,`timestamp_last_update`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final VehicleAccount value) {
                if (value.getEmail() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getEmail());
                }
                if (value.getVin() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getVin());
                }
                if (value.getAlias() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAlias());
                }
                // getLastUpdated is stored under the column timestamp_last_update, so getter and
                // column names differ.
                statement.bindLong(4, value.getLastUpdated());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row of zalritro_data_table is removed.
                final String _query = "DELETE FROM zalritro_data_table";
                return _query;
            }
        };
    }

    /**
     * Runs the insert in its own transaction; an exception ends it without success and nothing is
     * written.
     */
    @Override
    public Object insert(final VehicleAccount vehicle,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfVehicleAccount.insert(vehicle);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction begins and released in the finally block after
                // it ends, so the shared statement is returned even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // The deleted-row count is ignored; an empty table simply deletes zero rows.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed: all four columns are Strings or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
