// Adapter of androidx.room.EntityInsertionAdapter under the renamed name the DAOs extend: d() is
// createQuery, g() is bind, h() is insert.
package m1;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import p1.k_2;

public abstract class h_2<T> extends EntityInsertionAdapter<T> {
    public h_2(RoomDatabase database) {
        super(database);
    }

    public abstract String d();

    public abstract void g(k_2 statement, T entity);

    @Override
    protected final String createQuery() {
        return d();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        g(new k_2(statement), entity);
    }

    public final void h(T entity) {
        insert(entity);
    }
}
