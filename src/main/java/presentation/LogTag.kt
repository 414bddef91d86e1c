package presentation

/** The tag of the fidelity screens' log lines. */
object LogTag {
    fun get(): String = "FidelityClub"
}
