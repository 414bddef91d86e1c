// Adapter of androidx.room.util.DBUtil under the renamed name the DAOs call.
package o1;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class c_2 {
    private c_2() {
    }

    /** DBUtil.createCancellationSignal */
    public static CancellationSignal a() {
        return DBUtil.createCancellationSignal();
    }

    /** DBUtil.query */
    public static Cursor c(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy,
            CancellationSignal signal) {
        return DBUtil.query(db, query, maybeCopy, signal);
    }
}
