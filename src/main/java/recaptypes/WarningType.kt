/*
 * Two constants; values() and ordinal() follow this declared order.
 */
package recaptypes

/** The warnings the DSE recap list shows. */
enum class WarningType {
    DriverCardConsent,
    ProgramNotActive
}
