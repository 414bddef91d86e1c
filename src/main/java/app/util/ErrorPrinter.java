/*
 * Single shared error handler that prints a Throwable's stack trace to standard error. AsyncTasks
 * uses it as the default handler for doAsync.
 */
package app.util;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import rb.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorPrinter extends Lambda implements Function1 {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    ErrorPrinter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Bridges the untyped Function1 entry point to the typed one; a non-Throwable argument
        // fails the cast.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.h(throwable, "throwable");
        throwable.printStackTrace();
    }
}
