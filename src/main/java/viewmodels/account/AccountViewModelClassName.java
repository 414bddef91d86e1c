/*
 * Returns the fully qualified account view model class name as a constant string.
 */
package viewmodels.account;

public final class AccountViewModelClassName {

    public static String getClassName() {
        return "meltaren.reply.eu.view_models.account.AccountViewModel";
    }
}
