/*
 * A static access point for Java code. Both getters forward to SUPApplication's companion, so they
 * return the same context.
 */
package core;

import android.content.Context;

import meltaren.reply.eu.SUPApplication;

/**
 * The application context for code that has none at hand; SUPApplication holds it from its
 * construction on.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return SUPApplication.Companion.getAppContext();
    }

    /**
     * A shorter alias of getContext.
     */
    public static Context get() {
        return getContext();
    }
}
