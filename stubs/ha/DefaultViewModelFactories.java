// Default view-model factories (Hilt's DefaultViewModelFactories under a renamed package): the
// app's single component builds the view models when it is a ViewModelProvider.Factory; otherwise
// the delegate (the platform's default factory) does.
package ha;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public class DefaultViewModelFactories {
    protected DefaultViewModelFactories() {
    }

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return fromApplication(activity.getApplicationContext(), delegate);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return fromApplication(fragment.requireActivity().getApplicationContext(), delegate);
    }

    /**
     * Hilt instead builds the factory from the activity's or fragment's own component, wrapping
     * the delegate; this stub uses the application's component only when it is itself a factory,
     * else returns the delegate unchanged.
     */
    private static ViewModelProvider.Factory fromApplication(Context application, ViewModelProvider.Factory delegate) {
        if (application instanceof GeneratedComponentManager) {
            Object component = ((GeneratedComponentManager<?>) application).generatedComponent();
            if (component instanceof ViewModelProvider.Factory) {
                return (ViewModelProvider.Factory) component;
            }
        }
        return delegate;
    }
}
