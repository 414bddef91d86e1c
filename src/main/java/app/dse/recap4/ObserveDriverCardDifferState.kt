/*
 * Holds whether the two driver card ids differ, plus loading and error status.
 */
package app.dse.recap4

import ii.DriverCardDiff

data class ObserveDriverCardDifferState(
    override val driverCardsDiffer: Boolean = false,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null
): DriverCardDiff
