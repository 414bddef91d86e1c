// Adapter of androidx.room.EntityDeletionOrUpdateAdapter under the renamed name the DAOs extend:
// d() is createQuery, g() is bind, h() is handleMultiple.
package m1;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import p1.k_2;

public abstract class g_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public g_2(RoomDatabase database) {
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

    public final int h(T[] entities) {
        return handleMultiple(entities);
    }
}
