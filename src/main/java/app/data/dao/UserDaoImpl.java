/*
 * Stores and reads user records in the SQLite table user_table through Room. Writing maps each
 * User onto thirteen bound columns, and reading maps each cursor row back into a User. Writes are
 * suspending calls run through CoroutinesRoom.execute inside an explicit transaction. They use
 * either the entity adapters built in the constructor or shared one-column UPDATE statements with
 * no WHERE clause. Reads either run once as suspending calls or come back as LiveData or a Flow
 * that runs the query again whenever user_table changes. The policy-choice list and the program
 * status are kept as text by two converter instances shared by the adapters and by the read paths
 * that rebuild them.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.FidelityStatusConverter;
import app.converters.PolicyChoicesConverter;
import app.model.User;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.data_storage.entity.PolicyChoiceEntity;
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus;

/**
 * Every field is final and set once at construction, and the methods below only read these fields.
 * All per-call state lives in locals and in statements acquired and released within the call.
 */
public final class UserDaoImpl implements FidelityDao {
  /**
   * Database that every transaction, query and invalidation observer in this class runs against.
   * It is passed in by the caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Statement builder used by insert. Because the SQL is INSERT OR REPLACE, a row that clashes
   * with an existing one on a unique key replaces it instead of failing the insert.
   */
  private final EntityInsertionAdapter<User> __insertAdapterOfUser;

  /**
   * Used by both adapters and by the User-building reads. serializeChoices turns the list into the
   * text stored in column policyChoice, and parseChoices turns that text back into a list.
   */
  private final PolicyChoicesConverter policyChoiceConverter = new PolicyChoicesConverter();

  /**
   * Used the same way for column fidelityProgramStatus. toJson2 gives the stored string, or null,
   * which is bound as NULL. fromJson2 rebuilds the value and is also used by insertStatus,
   * observeStatus and getStatus.
   */
  private final FidelityStatusConverter fidelityProgramStatusConverter = new FidelityStatusConverter();

  /**
   * Statement builder used by insertAll. It rewrites all thirteen columns of rows whose email
   * equals the given User's email.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * A SharedSQLiteStatement hands out its compiled statement through acquire and must get it back
   * through release. Each caller here releases it in a finally block so the next call can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAccessToken;

  /**
   * Shared one-parameter statement used only by updateDriverId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDriverId;

  /**
   * Shared one-parameter statement used only by insertStatus. Its bound value comes from toJson2.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFidelityStatus;

  /**
   * Shared statement with no parameters, used only by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates every adapter and shared statement up front. The SQL text from each createQuery is
   * compiled later, when Room first acquires that statement, not here.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Thirteen placeholders in column order. bind fills them by 1-based index, so adding or
        // reordering a column means changing this list, every index in bind, and the update
        // adapter's query together.
        return "INSERT OR REPLACE INTO `user_table` (`email`,`name`,`surname`,`countryCode`,`phoneNumber`,`companyName`,`language`,`gdprId`,`accessToken`,`isGuestUser`,`driverID`,`policyChoice`,`fidelityProgramStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one User into the statement. Each string that may be absent goes through bindNull,
      // because bindString rejects a null value. For example, a User with no phone number stores
      // NULL in column 5.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final User value) {
        if (value.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEmail());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getSurname() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSurname());
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCountryCode());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumber());
        }
        if (value.getCompanyName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCompanyName());
        }
        if (value.getLanguage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLanguage());
        }
        if (value.getGdprId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getGdprId());
        }
        if (value.getAccessToken() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAccessToken());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1 and false
        // binds 0. The readers below turn any nonzero value back into true.
        _tmp = value.isGuestUser() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (value.getDriverID() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getDriverID());
        }
        final String _tmp_1;
        // The choice list is stored as converter text. If serializeChoices returns null the column
        // becomes NULL, and parseChoices will later receive null when this row is read.
        _tmp_1 = UserDaoImpl.this.policyChoiceConverter.serializeChoices(value.getPolicyChoice());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        // Same pattern for the program status: a null result from toJson2 stores NULL in column
        // 13.
        _tmp_2 = UserDaoImpl.this.fidelityProgramStatusConverter.toJson2(value.getFidelityProgramStatus());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Fourteen placeholders: thirteen SET values in the insert's column order, plus the email
        // in the WHERE clause. OR ABORT makes a constraint violation fail this statement and undo
        // its own changes. A User whose email matches no row changes nothing.
        return "UPDATE OR ABORT `user_table` SET `email` = ?,`name` = ?,`surname` = ?,`countryCode` = ?,`phoneNumber` = ?,`companyName` = ?,`language` = ?,`gdprId` = ?,`accessToken` = ?,`isGuestUser` = ?,`driverID` = ?,`policyChoice` = ?,`fidelityProgramStatus` = ? WHERE `email` = ?";
      }

      // Binds the same thirteen values at the same indices as the insert adapter, so both bind
      // methods must change together when a column changes.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final User value) {
        if (value.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEmail());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getSurname() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSurname());
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCountryCode());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumber());
        }
        if (value.getCompanyName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCompanyName());
        }
        if (value.getLanguage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLanguage());
        }
        if (value.getGdprId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getGdprId());
        }
        if (value.getAccessToken() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAccessToken());
        }
        final int _tmp;
        _tmp = value.isGuestUser() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (value.getDriverID() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getDriverID());
        }
        final String _tmp_1;
        _tmp_1 = UserDaoImpl.this.policyChoiceConverter.serializeChoices(value.getPolicyChoice());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = UserDaoImpl.this.fidelityProgramStatusConverter.toJson2(value.getFidelityProgramStatus());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        // Parameter 14 is the email key of the WHERE clause
        if (value.getEmail() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getEmail());
        }
      }
    };
    // No WHERE clause, so every row in user_table gets the new token. With one stored user, that
    // is that user's token.
    this.__preparedStmtOfUpdateAccessToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE user_table SET accessToken = ?";
      }
    };
    // Also has no WHERE clause, so it sets driverID on every row.
    this.__preparedStmtOfUpdateDriverId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE user_table SET driverID = ?";
      }
    };
    // Sets the already-serialized status on every row. With an empty table it has nothing to
    // update.
    this.__preparedStmtOfUpdateFidelityStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE user_table SET fidelityProgramStatus = ?";
      }
    };
    // Removes every row. Observers of user_table are notified when its transaction ends.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM user_table";
      }
    };
  }

  /**
   * Suspends the caller while Room runs the callable on its transaction executor (second argument
   * true). The begin, mark-successful and end sequence commits the row only if insert returns
   * without throwing.
   */
  @Override
  public Object insert(final User user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction starts before the write, so an exception leaves nothing committed.
        __db.beginTransaction();
        try {
          __insertAdapterOfUser.insert(user);
          // Runs only after the write succeeds. If insert throws, this line is skipped and
          // endTransaction in finally rolls the work back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both paths. It commits when the transaction was marked successful and rolls
          // back otherwise, and it must always run so the transaction is not left open on the
          // connection.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the given users through __updateAdapterOfUser one by one inside a single transaction. If
   * any statement throws, nothing from the batch is committed. An empty array commits an empty
   * transaction.
   */
  @Override
  public Object insertAll(final User[] users, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUser.handleMultiple(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Sets accessToken on every stored row, and a null token clears the column to NULL. The shared
   * statement is acquired and bound before the transaction begins.
   */
  @Override
  public Object updateAccessToken(final String accessToken, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccessToken.acquire();
        if (accessToken == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, accessToken);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is ignored, so an empty table updates zero rows without any
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Placed after endTransaction in the same finally, so the statement goes back to the
          // shared slot on every path, including when executeUpdateDelete throws.
          __preparedStmtOfUpdateAccessToken.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Follows the same acquire, bind, transaction and release sequence as updateAccessToken, writing
   * driverID on every row. A null driverId clears the column.
   */
  @Override
  public Object updateDriverId(final String driverId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDriverId.acquire();
        if (driverId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, driverId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDriverId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Writes status into the rows that already exist, using the shared UPDATE rather than adding a
   * row. On an empty table it changes nothing, and a later getStatus returns null.
   */
  @Override
  public Object insertStatus(final FidelityProgramStatus status,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFidelityStatus.acquire();
        final String _tmp;
        // Serialization happens before the transaction starts. If toJson2 throws, the finally
        // below is never reached, because the try has not begun.
        _tmp = fidelityProgramStatusConverter.toJson2(status);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFidelityStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties user_table in one transaction. Once committed, active observers re-run their queries:
   * observeCurrent then emits null, observeAll an empty list, and observeStatus null.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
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
   * Returns the first row as a User, or null when the table is empty. The false argument keeps the
   * read off the transaction executor. The cancellation signal lets Room stop the query if the
   * calling coroutine is cancelled.
   */
  @Override
  public Object getCurrent(final Continuation<? super User> continuation) {
    // LIMIT 1 returns at most one row. There is no ORDER BY, so if several rows exist, which one
    // comes first is left to SQLite.
    final String _sql = "SELECT * FROM user_table LIMIT 1";
    // Pooled query with zero bound arguments. It is used for this single run and returned to the
    // pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on each run. getColumnIndexOrThrow fails at once if a
          // column is renamed or missing, instead of reading a wrong index.
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfGdprId = CursorUtil.getColumnIndexOrThrow(_cursor, "gdprId");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfIsGuestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuestUser");
          final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
          final int _cursorIndexOfPolicyChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "policyChoice");
          final int _cursorIndexOfFidelityProgramStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fidelityProgramStatus");
          final User _result;
          // moveToFirst returns false on an empty result, which leads to a null result instead of
          // a User.
          if(_cursor.moveToFirst()) {
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpGdprId;
            if (_cursor.isNull(_cursorIndexOfGdprId)) {
              _tmpGdprId = null;
            } else {
              _tmpGdprId = _cursor.getString(_cursorIndexOfGdprId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final boolean _tmpIsGuestUser;
            final int _tmp;
            // Turns the stored integer back into the flag: 1, or any other nonzero value, gives
            // true, and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsGuestUser);
            _tmpIsGuestUser = _tmp != 0;
            final String _tmpDriverID;
            if (_cursor.isNull(_cursorIndexOfDriverID)) {
              _tmpDriverID = null;
            } else {
              _tmpDriverID = _cursor.getString(_cursorIndexOfDriverID);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPolicyChoice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPolicyChoice);
            }
            final List<PolicyChoiceEntity> _tmpPolicyChoice;
            // parseChoices is called even when the column was NULL. It then receives null, and its
            // own result becomes the User's list.
            _tmpPolicyChoice = policyChoiceConverter.parseChoices(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFidelityProgramStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFidelityProgramStatus);
            }
            final FidelityProgramStatus _tmpFidelityProgramStatus;
            // Same for fromJson2: a NULL column passes null to the converter, and whatever it
            // returns is stored in the User.
            _tmpFidelityProgramStatus = fidelityProgramStatusConverter.fromJson2(_tmp_2);
            // Arguments follow the table's column order, the same order as the insert adapter's
            // placeholders.
            _result = new User(_tmpEmail,_tmpName,_tmpSurname,_tmpCountryCode,_tmpPhoneNumber,_tmpCompanyName,_tmpLanguage,_tmpGdprId,_tmpAccessToken,_tmpIsGuestUser,_tmpDriverID,_tmpPolicyChoice,_tmpFidelityProgramStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and returns the query to the pool on every path, including when a
          // column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns accessToken from the first row SQLite yields. The result is null both for an empty
   * table and for a row whose token is NULL, so a caller cannot tell those two cases apart.
   */
  @Override
  public Object getAccessToken(final Continuation<? super String> continuation) {
    final String _sql = "SELECT accessToken FROM user_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // Index 0 is the only selected column, so no lookup by name is needed.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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
   * LiveData that runs the same single-row query as getCurrent while it has active observers, and
   * again whenever user_table is invalidated by a write. It holds null while the table is empty.
   */
  @Override
  public LiveData<User> observeCurrent() {
    final String _sql = "SELECT * FROM user_table LIMIT 1";
    // Acquired once and run again on each invalidation, so the callable cannot release it in its
    // own finally block the way getCurrent does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker what to watch. false means each run is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_table"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfGdprId = CursorUtil.getColumnIndexOrThrow(_cursor, "gdprId");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfIsGuestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuestUser");
          final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
          final int _cursorIndexOfPolicyChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "policyChoice");
          final int _cursorIndexOfFidelityProgramStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fidelityProgramStatus");
          final User _result;
          if(_cursor.moveToFirst()) {
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpGdprId;
            if (_cursor.isNull(_cursorIndexOfGdprId)) {
              _tmpGdprId = null;
            } else {
              _tmpGdprId = _cursor.getString(_cursorIndexOfGdprId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final boolean _tmpIsGuestUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGuestUser);
            _tmpIsGuestUser = _tmp != 0;
            final String _tmpDriverID;
            if (_cursor.isNull(_cursorIndexOfDriverID)) {
              _tmpDriverID = null;
            } else {
              _tmpDriverID = _cursor.getString(_cursorIndexOfDriverID);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPolicyChoice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPolicyChoice);
            }
            final List<PolicyChoiceEntity> _tmpPolicyChoice;
            _tmpPolicyChoice = policyChoiceConverter.parseChoices(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFidelityProgramStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFidelityProgramStatus);
            }
            final FidelityProgramStatus _tmpFidelityProgramStatus;
            _tmpFidelityProgramStatus = fidelityProgramStatusConverter.fromJson2(_tmp_2);
            _result = new User(_tmpEmail,_tmpName,_tmpSurname,_tmpCountryCode,_tmpPhoneNumber,_tmpCompanyName,_tmpLanguage,_tmpGdprId,_tmpAccessToken,_tmpIsGuestUser,_tmpDriverID,_tmpPolicyChoice,_tmpFidelityProgramStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object must outlive this run so
          // later invalidations can run it again.
          _cursor.close();
        }
      }

      // The query is released only when the observed source is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow that emits every stored user when collected and again after each change to user_table. An
   * empty table emits an empty list, not null.
   */
  @Override
  public Flow<List<User>> observeAll() {
    final String _sql = "SELECT * FROM user_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_table"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfGdprId = CursorUtil.getColumnIndexOrThrow(_cursor, "gdprId");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfIsGuestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuestUser");
          final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
          final int _cursorIndexOfPolicyChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "policyChoice");
          final int _cursorIndexOfFidelityProgramStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fidelityProgramStatus");
          // Sized from the row count. Each loop step appends one User, so a cursor with three rows
          // gives a list of three in cursor order.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // A fresh cursor sits before the first row, so the first moveToNext lands on row one,
          // and the loop ends after the last row.
          while(_cursor.moveToNext()) {
            final User _item;
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpGdprId;
            if (_cursor.isNull(_cursorIndexOfGdprId)) {
              _tmpGdprId = null;
            } else {
              _tmpGdprId = _cursor.getString(_cursorIndexOfGdprId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final boolean _tmpIsGuestUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGuestUser);
            _tmpIsGuestUser = _tmp != 0;
            final String _tmpDriverID;
            if (_cursor.isNull(_cursorIndexOfDriverID)) {
              _tmpDriverID = null;
            } else {
              _tmpDriverID = _cursor.getString(_cursorIndexOfDriverID);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPolicyChoice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPolicyChoice);
            }
            final List<PolicyChoiceEntity> _tmpPolicyChoice;
            _tmpPolicyChoice = policyChoiceConverter.parseChoices(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFidelityProgramStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFidelityProgramStatus);
            }
            final FidelityProgramStatus _tmpFidelityProgramStatus;
            _tmpFidelityProgramStatus = fidelityProgramStatusConverter.fromJson2(_tmp_2);
            _item = new User(_tmpEmail,_tmpName,_tmpSurname,_tmpCountryCode,_tmpPhoneNumber,_tmpCompanyName,_tmpLanguage,_tmpGdprId,_tmpAccessToken,_tmpIsGuestUser,_tmpDriverID,_tmpPolicyChoice,_tmpFidelityProgramStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is shared by every emission of this Flow, so it can only go back to the pool
        // once this callable object is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Flow of the status read from the first row SQLite yields, emitted again after each change to
   * user_table. It emits null for an empty table.
   */
  @Override
  public Flow<FidelityProgramStatus> observeStatus() {
    final String _sql = "SELECT fidelityProgramStatus FROM user_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_table"}, new Callable<FidelityProgramStatus>() {
      @Override
      public FidelityProgramStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FidelityProgramStatus _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // Called with null when the column is NULL, so the converter's own result decides what
            // is emitted in that case.
            _result = fidelityProgramStatusConverter.fromJson2(_tmp);
          } else {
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
   * One-shot form of observeStatus: same query and conversion, run once with a cancellation
   * signal. The query is released right after the read.
   */
  @Override
  public Object getStatus(final Continuation<? super FidelityProgramStatus> continuation) {
    final String _sql = "SELECT fidelityProgramStatus FROM user_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<FidelityProgramStatus>() {
      @Override
      public FidelityProgramStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FidelityProgramStatus _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = fidelityProgramStatusConverter.fromJson2(_tmp);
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
   * Returns the shared immutable empty list from Collections, so any attempt to add to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }
}
