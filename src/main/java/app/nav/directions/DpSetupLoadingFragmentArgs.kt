/*
 * Rebuilds the setup loading screen's navigation arguments from a Bundle, reading one required
 * LoadingReason stored under "reason". Both the scan list action and the loading screen's own self
 * action write this key.
 */
package app.nav.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import meltaren.reply.eu.enums.dp.LoadingReason

data class DpSetupLoadingFragmentArgs(
    val reason: LoadingReason,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DpSetupLoadingFragmentArgs {
            // The class loader is set first so the bundle can unmarshal the app's LoadingReason
            // type.
            bundle.classLoader = DpSetupLoadingFragmentArgs::class.java.classLoader
            val __reason : LoadingReason?
            if (bundle.containsKey("reason")) {
                // This runtime check throws UnsupportedOperationException for a type that is
                // neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(LoadingReason::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoadingReason::class.java)) {
                    __reason = bundle.get("reason") as LoadingReason?
                } else {
                    throw UnsupportedOperationException(LoadingReason::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue")
            }
            // A present but null value is rejected just like a missing key, so reason is never
            // null afterwards.
            if (__reason == null) {
                throw IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value.")
            }
            return DpSetupLoadingFragmentArgs(__reason)
        }
    }
}
