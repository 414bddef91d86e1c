// Adapter of androidx.room.SharedSQLiteStatement under the renamed name the DAOs extend: d() is
// createQuery, a() is acquire, f() is release.
package m1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import p1.k_2;

public abstract class n_2 extends SharedSQLiteStatement {
    public n_2(RoomDatabase database) {
        super(database);
    }

    public abstract String d();

    @Override
    protected final String createQuery() {
        return d();
    }

    public k_2 a() {
        return new k_2(acquire());
    }

    public void f(k_2 statement) {
        release(statement.unwrap());
    }
}
