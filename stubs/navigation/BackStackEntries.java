// Navigation's nav-graph view-model glue (navGraphViewModels): reads the back-stack entry that a
// lazy resolves, so the view-model store and factory of that entry can be used.
package navigation;

import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;

public final class BackStackEntries {
    private BackStackEntries() {
    }

    public static NavBackStackEntry getBackStackEntry(Lazy<? extends NavBackStackEntry> backStackEntry) {
        return backStackEntry.getValue();
    }
}
