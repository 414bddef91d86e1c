/*
 * Fetches an Android system service by name from the app-wide Context; the cast to T is unchecked.
 */
package app.services;

import core.AppContextHolder;

import rb.n_2;

public final class SystemServices {
    public static final <T> T getSystemService2(String name) {
        n_2.h(name, "name");
        return (T) AppContextHolder.getContext().getSystemService(name);
    }
}
