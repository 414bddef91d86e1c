package app.tripinfo;

public final class TripInfoVmKeyProvider implements db.a_2 {
    public static String getKey() {
        // Key under which Hilt's view model map registers the trip-info view model.
        return ka.d_2.d(TripInfoVmNames.getClassName());
    }
}
