/*
 * Returns a hard-coded qualified class name, unaffected by renaming that class.
 */
package app.viewmodel.names;

public final class SplashViewModelClassName {
    public static String getSplashViewModelClassName() {
        return "meltaren.reply.eu.view_models.auth.SplashViewModel";
    }
}
