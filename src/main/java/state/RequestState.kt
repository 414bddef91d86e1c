/*
 * Implementers supply error and isLoading, and isEmpty defaults to Helpers.isSettled. For example,
 * no error and not loading gives true, while a set error gives false whatever isLoading holds.
 */
package state

/**
 * The request state every use case emits. Kotlin states declare isLoading and error as properties,
 * so the interface is Kotlin: a Java getter could not be overridden by them.
 */
interface RequestState {
    val error: Throwable?

    val isLoading: Boolean

    val isEmpty: Boolean
        get() = Helpers.isSettled(this)

    object Helpers {
        /**
         * Settled means no error and not loading; an empty state still counts as settled.
         */
        @JvmStatic
        fun isSettled(state: RequestState): Boolean = state.error == null && !state.isLoading
    }
}
