/*
 * Reads the scan list screen's arguments back from a Bundle: an optional BtDevice array under
 * "micArray" and a required BtDevicesSource under "source". These keys match the ones written by
 * the directions from the error and loading screens.
 */
package app.nav.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import meltaren.reply.eu.enums.dp.BtDevicesSource
import meltaren.reply.eu.models.dp.BtDevice

data class DpSetupScanListFragmentArgs(
    val source: BtDevicesSource,
    val micArray: Array<BtDevice>?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DpSetupScanListFragmentArgs {
            bundle.classLoader = DpSetupScanListFragmentArgs::class.java.classLoader
            val __micArray : Array<BtDevice>?
            if (bundle.containsKey("micArray")) {
                // The stored array comes back typed as Parcelable[] and is copied element by
                // element into a new Array<BtDevice>. Each element cast throws ClassCastException
                // if that element is not a BtDevice.
                val micArrayParcelables = bundle.getParcelableArray("micArray")
                __micArray = if (micArrayParcelables != null) {
                    Array<BtDevice>(micArrayParcelables.size) {
                        micArrayParcelables[it] as BtDevice
                    }
                } else {
                    null
                }
            } else {
                // A missing key and a stored null both give a null array, so having no devices is
                // never an error.
                __micArray = null
            }
            val __source : BtDevicesSource?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(BtDevicesSource::class.java) ||
                    Serializable::class.java.isAssignableFrom(BtDevicesSource::class.java)) {
                    __source = bundle.get("source") as BtDevicesSource?
                } else {
                    throw UnsupportedOperationException(BtDevicesSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            if (__source == null) {
                throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            }
            return DpSetupScanListFragmentArgs(__source, __micArray)
        }
    }
}
