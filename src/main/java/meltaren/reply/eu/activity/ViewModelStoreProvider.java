/*
 * a() reads the activity's view model store on demand. WelcomeActivity passes this to
 * ViewModelLazy together with ViewModelFactoryProvider, so the store is looked up only when the
 * view model is first requested.
 */
package meltaren.reply.eu.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import qb.a_2;

import rb.o_2;

public final class ViewModelStoreProvider extends o_2<ViewModelStore> implements a_2<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore a() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }
}
