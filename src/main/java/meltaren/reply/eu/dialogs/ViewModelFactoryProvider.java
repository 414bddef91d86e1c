/*
 * Supplies the view model factory. It uses the optional ownerProducer's factory when that producer
 * exists and returns non-null, and otherwise the default factory of the back stack entry held by
 * the lazy. RenroDexWidgetsDialog passes null, so there the back stack entry's default factory
 * always applies.
 */
package meltaren.reply.eu.dialogs;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.BackStackEntries;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 ownerProducer;
    final Lazy backStackEntry;

    public ViewModelFactoryProvider(Function0 ownerProducer, Lazy backStackEntry) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.backStackEntry = backStackEntry;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        Function0 function0 = ownerProducer;

        ViewModelProvider.Factory factory = function0 == null ? null : (ViewModelProvider.Factory) function0.invoke();

        return factory == null ? BackStackEntries.getBackStackEntry(backStackEntry).getDefaultViewModelProviderFactory() : factory;
    }
}
