/*
 * a() returns the activity's default view model factory at the moment it is called.
 * WelcomeActivity passes this to ViewModelLazy, so for that screen the factory comes from
 * WelcomeActivityBase's override.
 */
package meltaren.reply.eu.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import qb.a_2;

import rb.o_2;

public final class ViewModelFactoryProvider extends o_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory a() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
