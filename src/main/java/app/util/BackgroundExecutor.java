/*
 * Process-wide thread pool, created when the class loads, that runs Function0 tasks and returns
 * their Futures.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.functions.Function0;

import rb.Intrinsics;

public final class BackgroundExecutor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private static ExecutorService executor;

    private BackgroundExecutor() {
    }

    static {
        // The core size is twice the processor count, e.g. 4 cores give 8 threads.
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        Intrinsics.d(newScheduledThreadPool, "Executors.newScheduledTh\u2026().availableProcessors())");
        executor = newScheduledThreadPool;
    }

    /**
     * CallableAdapter turns the task's return value into the Future's result, and an exception
     * surfaces from Future.get() as ExecutionException.
     */
    public final <T> Future<T> submit(Function0<? extends T> task) {
        Intrinsics.h(task, "task");
        Future submit = executor.submit(new CallableAdapter(task));
        Intrinsics.d(submit, "executor.submit(task)");
        return submit;
    }
}
