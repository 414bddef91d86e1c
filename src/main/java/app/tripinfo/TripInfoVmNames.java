package app.tripinfo;

public final class TripInfoVmNames {
    public static String getClassName() {
        // Fully qualified name of the trip-info view model, used to build its Hilt key.
        return "meltaren.reply.eu.section_fragments.vehicle.trip.TripInfoVM";
    }
}
