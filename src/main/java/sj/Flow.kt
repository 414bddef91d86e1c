/*
 * Returns one fixed log tag; every call gives the same constant.
 */
package sj

/** The tag of the fidelity score widget's log lines. */
object Flow {
    fun context(): String = "FidelityScoreWidget"
}
