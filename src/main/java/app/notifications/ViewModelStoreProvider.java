/*
 * Looks up the ViewModelStore of whatever owner ownerProducer returns, for use as the store source
 * in view model lazies.
 */
package app.notifications;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import rb.n_2;
import rb.o_2;

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer]
 */
public final class ViewModelStoreProvider extends o_2<ViewModelStore> implements qb.a_2<ViewModelStore> {
    final qb.a_2 ownerProducer;
    public ViewModelStoreProvider(qb.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore a() {
        // The owner is fetched again on each call, not cached; its result must be a
        // ViewModelStoreOwner, or the cast throws ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.a()).getViewModelStore();
        n_2.f(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
