// Adapter of androidx.room.CoroutinesRoom (room-ktx) under the renamed name the DAOs call.
package m1;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class f_2 {
    private f_2() {
    }

    /** CoroutinesRoom.createFlow */
    public static <R> Flow<R> a(RoomDatabase db, boolean inTransaction, String[] tableNames,
            Callable<R> callable) {
        return CoroutinesRoom.createFlow(db, inTransaction, tableNames, callable);
    }

    /** CoroutinesRoom.execute with a cancellation signal */
    public static <R> Object b(RoomDatabase db, boolean inTransaction,
            CancellationSignal cancellationSignal, Callable<R> callable,
            Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, cancellationSignal, callable, continuation);
    }

    /** CoroutinesRoom.execute */
    public static <R> Object c(RoomDatabase db, boolean inTransaction, Callable<R> callable,
            Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, callable, continuation);
    }
}
