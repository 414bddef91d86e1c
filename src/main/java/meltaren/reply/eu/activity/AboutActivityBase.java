/*
 * Base for AboutActivity that injects its dependencies once and supplies its view model factory.
 * The constructor registers a context-available callback that calls getConnectionLiveData. That
 * method casts the object returned by m() to AboutActivityInjector and hands it this instance. m()
 * reads from the a_2 manager that getScope builds lazily, at most once, under a lock.
 * getDefaultViewModelProviderFactory returns what ha.a_2.a builds from this activity and the
 * superclass factory.
 */
package meltaren.reply.eu.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import meltaren.reply.eu.view_models.BaseViewModel;

public abstract class AboutActivityBase<T extends BaseViewModel> extends LazyHelperBaseActivity<T> implements ja.b_2 {
    /**
     * Written only under the lock; volatile makes the unlocked null check in getScope see a fully
     * built instance.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    AboutActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void a(Context context) {
                AboutActivityBase.this.getConnectionLiveData();
            }
        });
    }


    @Override
    public final Object m() {
        return getScope().m();
    }

    /**
     * Component manager, created on first use
     *
     * @return Component manager
     */
    public final dagger.hilt.android.internal.managers.a_2 getScope() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = getApStatusLiveData();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager
     *
     * @return Component manager
     */
    protected dagger.hilt.android.internal.managers.a_2 getApStatusLiveData() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void getConnectionLiveData() {
        if (!injected) {
            // Set before injecting, so a second callback does nothing, and if inject throws the
            // flag stays true and injection is not retried.
            injected = true;
            AboutActivityInjector injector = (AboutActivityInjector) m();
            AboutActivity activity = ja.d_2.a(this);
            injector.inject(activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ha.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
