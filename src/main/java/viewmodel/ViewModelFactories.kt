package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import ha.DefaultViewModelFactories

/**
 * The factory for view models kept in a navigation destination: the app's injected view models
 * come from the activity's component, any other from the destination's own default factory.
 */
fun createViewModelFactory(activity: ComponentActivity, entry: NavBackStackEntry): ViewModelProvider.Factory =
    DefaultViewModelFactories.getActivityFactory(activity, entry.defaultViewModelProviderFactory)
