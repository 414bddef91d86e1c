package app.tripinfo;

import androidx.lifecycle.LiveData;

/**
 * Loading state and the selected date that trip-info widgets observe or set.
 */
public interface TripInfoWidgetCallbacks {
    LiveData<Boolean> getLoading();

    LiveData<String> getDate();

    void setDate(String str);
}
