/*
 * Values are exposed read-only as LiveData; setDate is the one write.
 */
package app.tripinfo

import androidx.lifecycle.LiveData

/**
 * Loading state and the selected date that trip-info widgets observe or set.
 */
interface TripInfoWidgetCallbacks {
    val loading: LiveData<Boolean>
    val date: LiveData<String>
    fun setDate(str: String)
}
