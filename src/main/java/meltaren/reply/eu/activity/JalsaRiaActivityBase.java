/*
 * Injects JalsaRiaActivity once and wraps its default view model factory; unlike the other bases
 * it extends AppCompatActivity directly and has no view model type parameter. The constructor's
 * context-available callback runs injectActivity, which casts m() to JalsaRiaInjector and injects
 * this instance. m() delegates to the a_2 manager, which getComponentManager creates lazily under
 * a lock via createComponentManager.
 */
package meltaren.reply.eu.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class JalsaRiaActivityBase extends AppCompatActivity implements ja.b_2 {
    /**
     * Null until first use; volatile so other threads see it fully built.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    JalsaRiaActivityBase() {
        registerInjectionListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ha.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m() {
        return getComponentManager().m();
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void injectActivity() {
        // The guard makes injection one-shot per instance, even if inject throws.
        if (!injected) {
            injected = true;
            JalsaRiaInjector injector = (JalsaRiaInjector) m();
            JalsaRiaActivity activity = ja.d_2.a(this);
            injector.inject(activity);
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }
}
