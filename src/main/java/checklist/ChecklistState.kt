package checklist

/** The functionality check screen's three ticks: driver card, smart pack and consent. */
data class ChecklistState(
    val isDriverCardChecked: Boolean,
    val isSmartPackChecked: Boolean,
    val isConsentChecked: Boolean
)
