/*
 * A single method for stopping what ZalritroDataManager observes.
 */
package zalritro.data

/** Stops what ZalritroDataManager observes. */
interface ZalritroDataStopper {
    fun stopObserving()
}
