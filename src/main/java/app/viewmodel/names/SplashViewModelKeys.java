/*
 * Builds its key by passing the hard-coded splash class-name string through d_2.d.
 */
package app.viewmodel.names;

import db.a_2;

import ka.d_2;

public final class SplashViewModelKeys implements a_2 {
    public static String getSplashViewModelKey() {
        return d_2.d(SplashViewModelClassName.getSplashViewModelClassName());
    }
}
