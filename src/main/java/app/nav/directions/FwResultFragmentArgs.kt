/*
 * Rebuilds typed screen arguments from a navigation Bundle, and all three keys must be present.
 * The status value must also be non-null. Either version string may be null as long as its key
 * exists. A missing key or a null status throws IllegalArgumentException, so callers must put
 * every key, even when its value is null.
 */
package app.nav.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import meltaren.reply.eu.enums.dp.FwStatus

data class FwResultFragmentArgs(
    val status : FwStatus,
    val oldFwVersion : String?,
    val newFwVersion : String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FwResultFragmentArgs  {
            // The class loader is set before any read so that bundle.get can unpack a Parcelable
            // or Serializable FwStatus whose class belongs to the app.
            bundle.classLoader = FwResultFragmentArgs::class.java.classLoader
            val __status : FwStatus?
            if (bundle.containsKey("status")) {
                // FwStatus is checked at run time to be Bundle-storable; if it is neither
                // Parcelable nor Serializable, the read is refused with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(FwStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(FwStatus::class.java)) {
                    __status = bundle.get("status") as FwStatus?
                } else {
                    throw UnsupportedOperationException(FwStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__status == null) {
                    throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            // Only the key's presence is checked, so a Bundle mapping oldFwVersion to null yields
            // a null field rather than an error.
            if (!bundle.containsKey("oldFwVersion")) {
                throw IllegalArgumentException("Required argument \"oldFwVersion\" is missing and does not have an android:defaultValue")
            }
            val __oldFwVersion : String?
            __oldFwVersion = bundle.getString("oldFwVersion")

            if (!bundle.containsKey("newFwVersion")) {
                throw IllegalArgumentException("Required argument \"newFwVersion\" is missing and does not have an android:defaultValue")
            }
            val __newFwVersion : String?
            __newFwVersion = bundle.getString("newFwVersion")

            return FwResultFragmentArgs(__status, __oldFwVersion, __newFwVersion)
        }
    }
}
