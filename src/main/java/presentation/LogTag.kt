/*
 * Returns one fixed log tag string; the top-level logTag() is another name for LogTag.get().
 */
package presentation

/** The tag of the fidelity screens' log lines. */
object LogTag {
    fun get(): String = "FidelityClub"
}

/** The tag of the garage screen's log lines, the same as the other fidelity screens'. */
fun logTag(): String = LogTag.get()
