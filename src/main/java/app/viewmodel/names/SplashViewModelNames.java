/*
 * Caches SplashViewModel's simple name, read once by reflection when this class initializes, so it
 * follows renames.
 */
package app.viewmodel.names;

import meltaren.reply.eu.view_models.auth.SplashViewModel;

public final class SplashViewModelNames {
    private static final String splashViewModelName = SplashViewModel.class.getSimpleName();

    public static final String getSplashViewModelName() {
        return splashViewModelName;
    }
}
