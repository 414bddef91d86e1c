// Adapter of androidx.room.RoomSQLiteQuery under the renamed name the DAOs call: c() is acquire,
// h() is release; it is itself a SupportSQLiteQuery that hands on to the pooled real query.
package m1;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class m_2 implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private m_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static m_2 c(String sql, int argumentCount) {
        return new m_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void h() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
