/*
 * HiltFragment casts its m() result to this type and calls injectFragment on it.
 */
package app.dialogs;

public interface FragmentInjector {
    void injectFragment(NotificationDialog notificationDialog);
}
