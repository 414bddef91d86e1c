/*
 * Holds one immutable snapshot of a vehicle-list sync request: whether it has synchronized,
 * whether it is loading, and any error. It is exposed through SyncVehicleListStateView, and
 * equality and hashing cover exactly those three fields.
 */
package app.vehicle.usecase

import app.vehicle.usecase.api.SyncVehicleListStateView

class SyncVehicleListState (
    val isSynchronized: Boolean = false,
    private val loading: Boolean = false,
    override val error: Throwable? = null
) : SyncVehicleListStateView {

    /**
     * Publishes the private constructor flag through the interface property, so equals and
     * hashCode read the same value callers see.
     */
    override val isLoading: Boolean = loading

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncVehicleListState) return false

        if (isSynchronized != other.isSynchronized) return false
        if (isLoading != other.isLoading) return false
        // Throwable compares by identity unless the exception type overrides equals, so two states
        // carrying separately created but similar errors are unequal.
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, synchronized with no loading and no error gives 1, then 31, then 961.
        var result = if (isSynchronized) 1 else 0
        result = 31 * result + (if (isLoading) 1 else 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SyncVehicleListState(synchronized=$isSynchronized, isLoading=$isLoading, error=$error)"
    }


}
