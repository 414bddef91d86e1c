/*
 * Each constant carries a fixed lower-case id. Storage's default trip-info order uses only the
 * MISSION, DRIVER, ENERGY and BEHAVIOR ids, leaving out DASHBOARD and START_TRIP. Changing an id
 * leaves saved orders holding an id that no longer matches any constant.
 */
package app.tripinfo;

/**
 * The sections a RenroDex signal belongs to. A signal's sectionLocalizeId holds its section's id,
 * which is also the name of the section's string resource; the trip-info config lists these ids
 * in display order.
 */
public enum TripInfoSection {
    DASHBOARD("ext_dash_dashboard"),
    EXT_DASH_START_TRIP("ext_dash_start_trip"),
    EXT_DASH_MISSION("ext_dash_mission"),
    EXT_DASH_DRIVER("ext_dash_driver"),
    EXT_DASH_ENERGY("ext_dash_energy"),
    EXT_DASH_BEHAVIOR("ext_dash_behavior");

    private final String sectionId;

    TripInfoSection(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionId() {
        return sectionId;
    }
}
