/*
 * Returns a hard-coded qualified class name, unaffected by renaming that class.
 */
package app.viewmodel.names;

public final class LoginViewModelClassName {
    public static String getLoginViewModelClassName() {
        return "meltaren.reply.eu.view_models.auth.LoginViewModel";
    }
}
