package app.repository3;

public final class VehicleSignalTag {
    /**
     * The tag is taken from ChargingRepository, so renaming that class changes the tag.
     */
    private static final String tag = ChargingRepository.class.getSimpleName();

    public static final String getTag() {
        return tag;
    }
}
