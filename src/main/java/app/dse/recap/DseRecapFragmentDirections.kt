/*
 * Provides navigation actions away from the DSE recap screen to three destinations. The container
 * and fidelity-club actions pass only an action id to a_2, while the history action uses a private
 * class that also carries a shortCut flag. The private constructor means the companion functions
 * are the only entry points.
 */
package app.dse.recap

import android.os.Bundle
import com.dorvera.easyway.R
import h1.a_2
import h1.s_2

class DseRecapFragmentDirections private constructor() {
    /**
     * Equality and hashing depend only on shortCut, so two instances with the same flag compare
     * equal.
     */
    private class ActionDseRecapFragmentToDSEHistoryFragment(
        private val shortCut: Boolean
    ) : s_2 {
        override fun b(): Int =
            R.id.action_dseRecapFragment_to_DSEHistoryFragment

        override fun a(): Bundle =
            Bundle().apply {
                // For example, actionToDseHistory(true).a() yields a bundle whose "shortCut" entry
                // is true.
                putBoolean(
                    "shortCut",
                    shortCut
                )
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionDseRecapFragmentToDSEHistoryFragment ||
                shortCut != other.shortCut
            ) {
                return false
            }
            return true
        }

        /**
         * Returns 1 for true and 0 for false, which keeps it consistent with equals.
         */
        override fun hashCode(): Int = if (shortCut) 1 else 0
        override fun toString(): String =
            "ActionDseRecapFragmentToDSEHistoryFragment(shortCut=$shortCut)"
    }

    companion object {
        /**
         * @return A navigation action to the `DSEContainerFragment`
         */
        fun actionToDseContainer(): s_2 = a_2(
            R.id.action_dseRecapFragment_to_DSEContainerFragment
        )

        /**
         * @return A navigation action to the `DSEHistoryFragment`
         */
        fun actionToDseHistory(shortCut: Boolean): s_2 =
            ActionDseRecapFragmentToDSEHistoryFragment(shortCut)

        /**
         * @return A navigation action to the `FidelityClubInfoDialog`
         */
        fun actionToFidelityClubInfo(): s_2 = a_2(
            R.id.action_dseRecapFragment_to_fidelityClubInfoDialog
        )
    }
}
