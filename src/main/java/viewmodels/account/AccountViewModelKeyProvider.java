/*
 * Builds the account view model's key by passing its class name string to ViewModelKeys.of.
 */
package viewmodels.account;

import factory.FeatureFactory;

import keys.ViewModelKeys;

public final class AccountViewModelKeyProvider implements FeatureFactory {

    public static String getViewModelKey() {
        return ViewModelKeys.of(AccountViewModelClassName.getClassName());
    }
}
