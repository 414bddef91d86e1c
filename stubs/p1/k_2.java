// Adapter of androidx.sqlite.db.SupportSQLiteStatement under the renamed name the DAOs call: it
// wraps the real statement that Room hands out.
package p1;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class k_2 {
    final SupportSQLiteStatement statement;

    public k_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /** The wrapped statement, for handing back to Room. */
    public SupportSQLiteStatement unwrap() {
        return statement;
    }

    /** bindString */
    public void E(int index, String value) {
        statement.bindString(index, value);
    }

    /** bindLong */
    public void K0(int index, long value) {
        statement.bindLong(index, value);
    }

    /** executeUpdateDelete */
    public int T() {
        return statement.executeUpdateDelete();
    }

    /** bindNull */
    public void d0(int index) {
        statement.bindNull(index);
    }
}
