/*
 * Moves work off the main thread and back onto it. doAsync submits a task to BackgroundExecutor's
 * shared pool, gives the task only a WeakRef to the receiver, and routes any Throwable to an error
 * handler. runOnUiThread runs a block at once when already on the main thread, and otherwise posts
 * it through MainHandler. doAsync$default substitutes ErrorPrinter when the caller leaves out the
 * handler.
 */
package app.util;

import android.content.Context;
import android.os.Looper;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rb.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AsyncTasks {
    private static final Function1<Throwable, Unit> defaultErrorHandler = ErrorPrinter.INSTANCE;
    public static final <T> Future<Unit> doAsync(T receiver, Function1<? super Throwable, Unit> onError, final Function1<? super WeakRef<T>, Unit> task) {
        Intrinsics.h(task, "task");

        // Only a weak reference is captured, so a pending task does not keep the receiver
        // reachable.
        final WeakRef<T> ref = new WeakRef<>(new WeakReference<>(receiver));
        class Task extends Lambda implements Function0 {
            Task() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                // Every Throwable from the task is caught, Errors included. With a null onError it
                // is dropped, and the Future completes normally unless the handler itself throws.
                try {
                    Unit result = (Unit) task.invoke(ref);
                } catch (Throwable error) {
                    Function1 handler = onError;
                    if ((handler != null ? (Unit) handler.invoke(error) : null) == null) {
                        Unit unit = Unit.INSTANCE;
                    }
                }
            }
        }
        // Returns at once; the task runs on a pool thread.
        return BackgroundExecutor.INSTANCE.submit(new Task());
    }

    // Bit 0 of the mask set means no error handler was given, so the default one is used.
    public static Future doAsync$default(Object receiver, Function1 onError, Function1 task, int mask, Object marker) {
        // E.g. a mask of 1 or 3 selects defaultErrorHandler, while 0 or 2 keeps onError even when
        // it is null.
        return doAsync(receiver, (mask & 1) != 0 ? defaultErrorHandler : onError, task);
    }

    public static final void runOnUiThread(final Context context, final Function1<? super Context, Unit> block) {
        Intrinsics.h(context, "receiver$0");
        Intrinsics.h(block, "f");

        // myLooper() is null on a plain background thread, so such callers take the post branch.
        // On the main thread the block finishes before this method returns; otherwise it runs
        // later and the caller does not wait.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            block.invoke(context);
        } else {
            MainHandler.INSTANCE.getHandler().post(new Runnable() {
                @Override
                public final void run() {
                    block.invoke(context);
                }
            });
        }
    }
}
