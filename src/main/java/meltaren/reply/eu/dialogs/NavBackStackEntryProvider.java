/*
 * Zero-argument function that finds the given fragment's navigation controller and returns its
 * back stack entry for a destination id. RenroDexWidgetsDialog wraps it in a lazy, so the lookup
 * runs once, on first access.
 */
package meltaren.reply.eu.dialogs;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

import navigationfragment.NavControllers;

public final class NavBackStackEntryProvider extends Lambda<NavBackStackEntry> implements Function0<NavBackStackEntry> {
    final Fragment fragment;
    final int id;

    public NavBackStackEntryProvider(Fragment fragment, int id) {
        super(0);
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final NavBackStackEntry invoke() {
        return NavControllers.findNavController(fragment).getBackStackEntry(id);
    }
}
