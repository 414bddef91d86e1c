/*
 * Caches LoginViewModel's simple name, read once by reflection when this class initializes, so it
 * follows renames.
 */
package app.viewmodel.names;

import meltaren.reply.eu.view_models.auth.LoginViewModel;

public final class LoginViewModelNames {
    private static final String loginViewModelName = LoginViewModel.class.getSimpleName();

    public static final String getLoginViewModelName() {
        return loginViewModelName;
    }
}
