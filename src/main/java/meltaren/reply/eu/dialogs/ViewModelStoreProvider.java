/*
 * Supplies the view model store of the back stack entry held by the lazy. View models obtained
 * through it therefore live as long as that entry, not as long as the fragment asking for them.
 */
package meltaren.reply.eu.dialogs;

import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.BackStackEntries;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy backStackEntry;

    public ViewModelStoreProvider(Lazy backStackEntry) {
        super(0);
        this.backStackEntry = backStackEntry;
    }

    @Override
    public final ViewModelStore invoke() {
        return BackStackEntries.getBackStackEntry(backStackEntry).getViewModelStore();
    }
}
