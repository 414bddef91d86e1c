/*
 * Creates the NavDirections used when leaving the Precondition fragment for the DpSetupLoading
 * fragment. The object holds one LoadingReason. It is exposed only through
 * toDpSetupLoadingFragment. When navigation asks for arguments, reason is written into a new
 * Bundle under "reason", using Parcelable or Serializable depending on what LoadingReason
 * implements.
 */
package app.nav.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvera.easyway.R
import java.io.Serializable
import meltaren.reply.eu.enums.dp.LoadingReason

class PreconditionFragmentDirections {
    companion object {
        fun toDpSetupLoadingFragment(
            reason : LoadingReason
        ) : NavDirections = ActionPreconditionFragmentToDpSetupLoadingFragment(reason)
    }

    private data class ActionPreconditionFragmentToDpSetupLoadingFragment(
        val reason: LoadingReason
    ) : NavDirections {
        override val actionId : Int =
            R.id.action_preconditionFragment_to_dpSetupLoadingFragment

        /**
         * A new Bundle is built on every access, so changes made to a returned Bundle never affect
         * later reads.
         */
        override val arguments : Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LoadingReason::class.java)) {
                    result.putParcelable("reason", this.reason as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoadingReason::class.java)) {
                    result.putSerializable("reason", this.reason as Serializable)
                } else {
                    // This branch is reached only if LoadingReason implements neither interface,
                    // which stops navigation with an exception.
                    throw UnsupportedOperationException(LoadingReason::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
