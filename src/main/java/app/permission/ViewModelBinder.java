/*
 * Injects a LogoutHandler into a BasePermissionActivity by assigning it straight to the activity's
 * mpmUser field.
 */
package app.permission;

import app.logout.LogoutHandler;

import meltaren.reply.eu.view_models.BaseViewModel;

public final class ViewModelBinder<T extends BaseViewModel> {
    public static <T extends BaseViewModel> void bindViewModel(BasePermissionActivity<T> basePermissionActivity, LogoutHandler logoutHandler) {
        basePermissionActivity.mpmUser = logoutHandler;
    }
}
