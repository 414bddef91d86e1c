/*
 * Four constants; values() and ordinal() follow this declared order.
 */
package recaptypes

/** The sections of the DSE recap list that a header opens. */
enum class TripSectionType {
    RealTime,
    LastTrip,
    Tips,
    FidelityLevel
}
