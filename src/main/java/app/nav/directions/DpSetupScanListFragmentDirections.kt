/*
 * Builds the two actions that leave the scan list screen. One goes to the loading screen with a
 * LoadingReason stored under "reason", and the other goes to the pair microphone screen with no
 * arguments.
 */
package app.nav.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R
import java.io.Serializable
import meltaren.reply.eu.enums.dp.LoadingReason

public class DpSetupScanListFragmentDirections private constructor() {
  private data class ActionDpSetupScanListFragmentToDpSetupLoadingFragment(
    public val reason: LoadingReason,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_dpSetupScanListFragment_to_dpSetupLoadingFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, and a type that is neither makes reading
        // arguments throw UnsupportedOperationException.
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

  public companion object Builder {
    public fun actionToLoading(reason: LoadingReason): NavDirections = ActionDpSetupScanListFragmentToDpSetupLoadingFragment(reason)

    /**
     * ActionOnlyNavDirections carries only the action id and supplies an empty argument Bundle.
     */
    public fun actionToPairMic(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dpSetupScanListFragment_to_pairMicFragment)
  }
}
