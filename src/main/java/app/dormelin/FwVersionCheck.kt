/*
 * Parses two firmware strings into lists of numbers and compares them position by position.
 */
package app.dormelin

/**
 * Compares the firmware a microphone runs (deviceName, as the mic reports it) with the one the
 * back-end offers (currentFwVersion); each is read as its dotted numbers, e.g. "1.4.2".
 */
class FwVersionCheck(private val deviceName: String, private val currentFwVersion: String) {

    /**
     * Only the text after the last underscore is read, or the whole string if there is none.
     * BigInteger keeps long digit runs from overflowing; "MIC_1.4.2" gives [1, 4, 2].
     */
    private fun numbers(version: String) =
        Regex("\\d+").findAll(version.substringAfterLast('_')).map { it.value.toBigInteger() }.toList()

    /** Both versions hold at least one number. */
    fun assertValid(): Boolean = numbers(deviceName).isNotEmpty() && numbers(currentFwVersion).isNotEmpty()

    /** The back-end's firmware is newer than the microphone's. */
    fun needsUpdate(): Boolean {
        val running = numbers(deviceName)
        val offered = numbers(currentFwVersion)
        for (i in 0 until maxOf(running.size, offered.size)) {
            val a = running.getOrElse(i) { java.math.BigInteger.ZERO }
            val b = offered.getOrElse(i) { java.math.BigInteger.ZERO }
            // Missing positions count as zero, so "1.4" against "1.4.0" returns false, while 1.4.2
            // against 1.5 stops at 4 vs 5 and returns true.
            if (a != b) return b > a
        }
        return false
    }
}
