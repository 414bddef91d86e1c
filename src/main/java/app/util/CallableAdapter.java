/*
 * Adapts a Kotlin Function0 to Callable so BackgroundExecutor can submit it; call() returns the
 * function's result.
 */
package app.util;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

final class CallableAdapter implements Callable {
    private final Function0 task;

    CallableAdapter(Function0 task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        return this.task.invoke();
    }
}
