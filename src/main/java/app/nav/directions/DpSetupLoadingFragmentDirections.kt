/*
 * Creates the three navigation actions that leave the setup loading screen. One reloads the same
 * screen with a new LoadingReason, one goes to the scan list with a device source and an optional
 * device array, and one goes to the firmware result screen with a status and two optional version
 * strings. Each action is a private data class whose arguments getter builds a fresh Bundle on
 * every read. The Builder companion hands these actions out only as NavDirections.
 */
package app.nav.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvera.easyway.R
import java.io.Serializable
import meltaren.reply.eu.enums.dp.BtDevicesSource
import meltaren.reply.eu.enums.dp.FwStatus
import meltaren.reply.eu.enums.dp.LoadingReason
import meltaren.reply.eu.models.dp.BtDevice

public class DpSetupLoadingFragmentDirections private constructor() {
  /**
   * The self action re-enters the loading screen, so its only argument is the "reason" key that
   * DpSetupLoadingFragmentArgs.fromBundle requires.
   */
  private data class ActionDpSetupLoadingFragmentSelf(
    public val reason: LoadingReason,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_dpSetupLoadingFragment_self

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(LoadingReason::class.java)) {
          result.putParcelable("reason", this.reason as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoadingReason::class.java)) {
          result.putSerializable("reason", this.reason as Serializable)
        } else {
          throw UnsupportedOperationException(LoadingReason::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionDpSetupLoadingFragmentToDpSetupScanListFragment(
    public val source: BtDevicesSource,
    public val micArray: Array<BtDevice>?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_dpSetupLoadingFragment_to_dpSetupScanListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The elements must be Parcelable. A null array is still written under the key, which the
        // scan list reader maps back to null.
        result.putParcelableArray("micArray", this.micArray as Array<Parcelable>?)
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

  private data class ActionDpSetupLoadingFragmentToFwResultFragment(
    public val status: FwStatus,
    public val oldFwVersion: String?,
    public val newFwVersion: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_dpSetupLoadingFragment_to_fwResultFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // If FwStatus is neither Parcelable nor Serializable, reading arguments throws instead of
        // returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(FwStatus::class.java)) {
          result.putParcelable("status", this.status as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FwStatus::class.java)) {
          result.putSerializable("status", this.status as Serializable)
        } else {
          throw UnsupportedOperationException(FwStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Either version may be null, and putString still stores the key with a null value.
        result.putString("oldFwVersion", this.oldFwVersion)
        result.putString("newFwVersion", this.newFwVersion)
        return result
      }
  }

  public companion object Builder {
    public fun actionSelf(reason: LoadingReason): NavDirections = ActionDpSetupLoadingFragmentSelf(reason)

    /**
     * Unlike the error screen's builder, micArray has no default here and must be passed
     * explicitly, even if it is null.
     */
    public fun actionToScanList(source: BtDevicesSource, micArray: Array<BtDevice>?): NavDirections
        = ActionDpSetupLoadingFragmentToDpSetupScanListFragment(source, micArray)

    public fun actionToFwResult(
      status: FwStatus,
      oldFwVersion: String?,
      newFwVersion: String?,
    ): NavDirections = ActionDpSetupLoadingFragmentToFwResultFragment(status, oldFwVersion, newFwVersion)
  }
}
