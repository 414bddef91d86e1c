/*
 * Gives a FirebaseMessagingService base that lazily builds one ServiceComponentManager and uses it
 * to inject a MessagingService's fields, in onCreate before the superclass onCreate runs. The
 * generated component returned through componentManager is cast to MessagingServiceInjector to do
 * the injection.
 */
package meltaren.reply.eu.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {

    // Generated component holder fields
    private final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in componentManager sees a manager fully published by
     * another thread.
     */
    private volatile ServiceComponentManager component;
    private boolean injected = false;

    HiltMessagingService() {
    }

    protected void injectMembers() {
        // The flag makes later calls do nothing, so fields are injected at most once per instance.
        if (!injected) {
            injected = true;
            ((MessagingServiceInjector) generatedComponent()).inject((MessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    // Generated Component Holder methods
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectMembers();
        super.onCreate();
    }

    public final ServiceComponentManager componentManager() {
        if (component == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one manager.
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }
}
