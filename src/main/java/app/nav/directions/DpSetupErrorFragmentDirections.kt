/*
 * Builds the navigation action from the setup error screen to the scan list. It packs a required
 * BtDevicesSource and an optional BtDevice array into a Bundle, using the keys that
 * DpSetupScanListFragmentArgs reads back.
 */
package app.nav.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvera.easyway.R
import java.io.Serializable
import meltaren.reply.eu.enums.dp.BtDevicesSource
import meltaren.reply.eu.models.dp.BtDevice

public class DpSetupErrorFragmentDirections private constructor() {
  private data class ActionDpSetupErrorFragmentToDpSetupScanListFragment(
    public val source: BtDevicesSource,
    public val micArray: Array<BtDevice>?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_dpSetupErrorFragment_to_dpSetupScanListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The array is stored as Parcelable[], so its elements must be Parcelable. A null array is
        // still written under the key, and the reader turns it back into null.
        result.putParcelableArray("micArray", this.micArray as Array<Parcelable>?)
        // Parcelable is tried before Serializable, so a type that implements both is written as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BtDevicesSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BtDevicesSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(BtDevicesSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object Builder {
    /**
     * micArray defaults to null, so callers may pass only the source.
     */
    public fun actionToScanList(source: BtDevicesSource, micArray: Array<BtDevice>? = null):
        NavDirections = ActionDpSetupErrorFragmentToDpSetupScanListFragment(source, micArray)
  }
}
