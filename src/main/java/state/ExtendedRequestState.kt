/*
 * Adds no members of its own; its Helpers object gives Java a static isSettled that reuses the
 * base rule.
 */
package state

interface ExtendedRequestState : RequestState {
    object Helpers {
        /**
         * Delegates to the base rule, so both interfaces agree on what settled means.
         */
        @JvmStatic
        fun isSettled(state: ExtendedRequestState): Boolean = RequestState.Helpers.isSettled(state)
    }
}
