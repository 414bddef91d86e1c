/*
 * Maps PcmBundle objects to rows of pcm_bundle_table through Room: replace-style and ignore-style
 * inserts, updates and deletes keyed on vin, a live list of all rows, and a lookup by vin. The
 * constructor builds four statement adapters that share one RoomDatabase. Each write method runs
 * one adapter inside CoroutinesRoom.execute and an explicit transaction, so a thrown exception
 * rolls back every row touched by that call. Reads rebuild each PcmBundle column by column,
 * turning SQL NULL into Java null. The placeholder positions used in each bind method must match
 * the column order in that adapter's SQL text, so the two have to change together.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.model.PcmBundle;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PcmBundleDaoImpl implements PcmBundleDao {
    /**
     * Every adapter, query and invalidation-tracked LiveData below runs against this one database.
     */
    private final RoomDatabase __db;

    /**
     * Replace-on-conflict inserter used by insert: a row that collides with an existing key
     * replaces the stored row instead of failing.
     */
    private final EntityInsertionAdapter<PcmBundle> __insertionAdapterOfPcmBundle;

    /**
     * Ignore-on-conflict inserter used by insertIgnoring: a colliding row is skipped and the
     * stored row is left unchanged.
     */
    private final EntityInsertionAdapter<PcmBundle> __insertionAdapterOfPcmBundle_1;

    /**
     * Deletes by vin only; no other field of the passed bundle is read.
     */
    private final EntityDeletionOrUpdateAdapter<PcmBundle> __deletionAdapterOfPcmBundle;

    /**
     * Rewrites all seven columns of the row whose vin equals the bundle's vin.
     */
    private final EntityDeletionOrUpdateAdapter<PcmBundle> __updateAdapterOfPcmBundle;

    public PcmBundleDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPcmBundle = new EntityInsertionAdapter<PcmBundle>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 7 follow this column list, so bind must fill them in exactly
                // this order.
                return "INSERT OR REPLACE INTO `pcm_bundle_table` (`vin`,`serialNumber`,`name`,`version`,`size`,`fileName`,`isTransferred`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PcmBundle value) {
                // Each String getter is checked first so an absent value goes through bindNull as
                // SQL NULL instead of reaching bindString.
                if (value.getVin() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getVin());
                }
                if (value.getSerialNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSerialNumber());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getVersion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getVersion());
                }
                // size is a primitive long, so it is bound directly with no null case.
                statement.bindLong(5, value.getSize());
                if (value.getFileName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getFileName());
                }
                // The boolean is stored as an integer, 1 for true and 0 for false.
                final int _tmp = value.isTransferred() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        };
        this.__insertionAdapterOfPcmBundle_1 = new EntityInsertionAdapter<PcmBundle>(__db) {
            @Override
            public String createQuery() {
                // Same columns and bindings as the replace adapter; only the conflict clause
                // differs.
                return "INSERT OR IGNORE INTO `pcm_bundle_table` (`vin`,`serialNumber`,`name`,`version`,`size`,`fileName`,`isTransferred`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PcmBundle value) {
                if (value.getVin() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getVin());
                }
                if (value.getSerialNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSerialNumber());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getVersion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getVersion());
                }
                statement.bindLong(5, value.getSize());
                if (value.getFileName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getFileName());
                }
                final int _tmp = value.isTransferred() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        };
        this.__deletionAdapterOfPcmBundle = new EntityDeletionOrUpdateAdapter<PcmBundle>(__db) {
            @Override
            public String createQuery() {
                // With a null vin the test vin = NULL is never true in SQL, so such a bundle
                // deletes nothing.
                return "DELETE FROM `pcm_bundle_table` WHERE `vin` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PcmBundle value) {
                if (value.getVin() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getVin());
                }
            }
        };
        this.__updateAdapterOfPcmBundle = new EntityDeletionOrUpdateAdapter<PcmBundle>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 8 is the WHERE key, so the row is found by the bundle's own vin and
                // a stored row's vin cannot be changed through this update. OR ABORT makes a
                // constraint violation throw, which rolls back the whole update call.
                return "UPDATE OR ABORT `pcm_bundle_table` SET `vin` = ?,`serialNumber` = ?,`name` = ?,`version` = ?,`size` = ?,`fileName` = ?,`isTransferred` = ? WHERE `vin` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PcmBundle value) {
                if (value.getVin() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getVin());
                }
                if (value.getSerialNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSerialNumber());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getVersion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getVersion());
                }
                statement.bindLong(5, value.getSize());
                if (value.getFileName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getFileName());
                }
                final int _tmp = value.isTransferred() ? 1 : 0;
                statement.bindLong(7, _tmp);
                // The vin is bound a second time for the WHERE clause; with a null vin no row
                // matches and nothing is updated.
                if (value.getVin() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getVin());
                }
            }
        };
    }

    /**
     * Yields, through the continuation, the row id of the new row; when the ignore clause skips a
     * conflicting bundle nothing is inserted and the id comes back as -1.
     */
    @Override
    public Object insertIgnoring(final PcmBundle bundle,
            final Continuation<? super Long> continuation) {
        // The true flag runs the callable in Room's transaction context; the explicit begin/end
        // pair then commits only if setTransactionSuccessful is reached, so an exception from the
        // insert leaves the table unchanged.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    final long _result = __insertionAdapterOfPcmBundle_1.insertAndReturnId(bundle);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes one bundle with replace-on-conflict behaviour and yields only Unit once the write
     * commits.
     */
    @Override
    public Object insert(final PcmBundle bundle,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPcmBundle.insert(bundle);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * All bundles are updated in one transaction; an empty array runs no statement. If any bundle
     * throws, the finally block ends the transaction without success and earlier updates from the
     * same array are rolled back.
     */
    @Override
    public Object update(final PcmBundle[] bundles,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple binds and runs the update once per element and totals the
                    // affected rows; that total is discarded here.
                    __updateAdapterOfPcmBundle.handleMultiple(bundles);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes each bundle's row by vin within one transaction, so either every delete commits or,
     * on an exception, none does.
     */
    @Override
    public Object delete(final PcmBundle[] bundles,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfPcmBundle.handleMultiple(bundles);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns an observable list instead of a suspending call: the query runs whenever the
     * LiveData is active and reruns after writes to pcm_bundle_table.
     */
    @Override
    public LiveData<List<PcmBundle>> getAll() {
        final String _sql = "SELECT * from pcm_bundle_table";
        // The same acquired statement is reused by every rerun of the callable below, which is why
        // it is not released after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag keeps the query out of a transaction; the table name array tells the
        // invalidation tracker which writes trigger a requery.
        return __db.getInvalidationTracker().createLiveData(new String[]{"pcm_bundle_table"}, false, new Callable<List<PcmBundle>>() {
            @Override
            public List<PcmBundle> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once per query, before the loop; a missing
                    // column throws instead of letting a wrong field be read.
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfIsTransferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferred");
                    // Sized to the row count so the list does not grow while filling; an empty
                    // table yields an empty list, not null.
                    final List<PcmBundle> _result = new ArrayList<PcmBundle>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpVin;
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }
                        final String _tmpSerialNumber;
                        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                            _tmpSerialNumber = null;
                        } else {
                            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpVersion;
                        if (_cursor.isNull(_cursorIndexOfVersion)) {
                            _tmpVersion = null;
                        } else {
                            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        }
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final boolean _tmpIsTransferred;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsTransferred);
                        // Any nonzero stored value reads as true, matching the 1 the adapters
                        // write for true.
                        _tmpIsTransferred = _tmp != 0;
                        _result.add(new PcmBundle(_tmpVin, _tmpSerialNumber, _tmpName, _tmpVersion, _tmpSize, _tmpFileName, _tmpIsTransferred));
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a column lookup throws.
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is finalized, since the LiveData
            // may rerun it many times.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Yields the first matching row, or null when none matches.
     */
    @Override
    public Object getByVin(final String vin, final Continuation<? super PcmBundle> continuation) {
        // LIKE rather than =, so % and _ in the passed vin act as wildcards and SQLite compares
        // ASCII letters without regard to case; with several matches only the first row read is
        // returned.
        final String _sql = "SELECT * from pcm_bundle_table WHERE vin LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null vin binds NULL, and LIKE NULL matches no row, so the result is null.
        if (vin == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, vin);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs this read outside Room's transaction context.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PcmBundle>() {
            @Override
            public PcmBundle call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfIsTransferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferred");
                    final PcmBundle _result;
                    // moveToFirst is false on an empty result, which leads to the null branch.
                    if (_cursor.moveToFirst()) {
                        final String _tmpVin;
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }
                        final String _tmpSerialNumber;
                        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                            _tmpSerialNumber = null;
                        } else {
                            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpVersion;
                        if (_cursor.isNull(_cursorIndexOfVersion)) {
                            _tmpVersion = null;
                        } else {
                            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        }
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final boolean _tmpIsTransferred;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsTransferred);
                        _tmpIsTransferred = _tmp != 0;
                        _result = new PcmBundle(_tmpVin, _tmpSerialNumber, _tmpName, _tmpVersion, _tmpSize, _tmpFileName, _tmpIsTransferred);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike getAll, this query runs once, so the statement is released as soon as
                    // the cursor is closed.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Empty because every column maps to String, long or boolean without a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
