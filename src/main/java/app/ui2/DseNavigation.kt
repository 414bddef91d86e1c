/*
 * Builds the navigation action whose id is action_DSEContainerFragment_to_DSEHistoryFragment,
 * carrying one shortCut boolean in its arguments. Callers get it through the companion factory,
 * which keeps the action class private. The class compares and hashes by the flag, so two actions
 * with the same flag are equal.
 */
package app.ui2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorvera.easyway.R

class DseNavigation {
    companion object ActionFactory {
        fun shortCutAction(shortCut: Boolean): NavDirections =
            ShortCutAction(shortCut)
    }

    private class ShortCutAction(
        private val shortCut: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_DSEContainerFragment_to_DSEHistoryFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so no caller shares or changes another
                // caller's arguments.
                val result = Bundle()
                result.putBoolean("shortCut", this.shortCut)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ShortCutAction) {
                return false
            }

            other as ShortCutAction

            if (shortCut != other.shortCut) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // This matches equals: true hashes to 1 and false to 0.
            return if (shortCut) 1 else 0
        }

        override fun toString(): String =
            "ActionDSEContainerFragmentToDSEHistoryFragment(shortCut=${shortCut})"
    }

}
