/*
 * Rebuilds the setup error screen's navigation arguments from a Bundle, reading one required
 * ErrorReason stored under the key "reason".
 */
package app.nav.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import meltaren.reply.eu.enums.dp.ErrorReason

data class DpSetupErrorFragmentArgs(
    val reason: ErrorReason,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DpSetupErrorFragmentArgs {
            // The class loader is set first so the bundle can unmarshal the app's own ErrorReason
            // type.
            bundle.classLoader = DpSetupErrorFragmentArgs::class.java.classLoader
            val __reason : ErrorReason?
            if (bundle.containsKey("reason")) {
                // The type is checked at runtime; a type that is neither Parcelable nor
                // Serializable fails with UnsupportedOperationException instead of a cast error.
                if (Parcelable::class.java.isAssignableFrom(ErrorReason::class.java) ||
                    Serializable::class.java.isAssignableFrom(ErrorReason::class.java)) {
                    __reason = bundle.get("reason") as ErrorReason?
                } else {
                    throw UnsupportedOperationException(ErrorReason::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is also rejected, so the returned args always
            // carry a non-null reason.
            if (__reason == null) {
                throw IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value.")
            }
            return DpSetupErrorFragmentArgs(__reason)
        }
    }
}
