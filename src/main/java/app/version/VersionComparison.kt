/*
 * Compares a local four-part dotted version against another one and decides whether the local one
 * is older. validate parses both strings and must succeed before needsUpdate; otherwise the
 * lateinit lists throw UninitializedPropertyAccessException. needsUpdate returns forceUpdate for
 * equal versions, and otherwise true only when the first differing component is lower on the local
 * side. getCachedResult exposes a flag that only the equal path sets.
 */
package app.version

import meltaren.reply.help.utils.isNotPositive as isNegative
import logging.Logger

class VersionComparison(
    private val mine: String,
    private val his: String,
    private val forceUpdate: Boolean = false
) {
    private lateinit var mineAsList: List<Int>
    private lateinit var hisAsList: List<Int>
    /**
     * Null until needsUpdate sees equal versions, then true; the differing path never sets it.
     */
    private var cachedResult: Boolean? = null

    fun needsUpdate(): Boolean {
        Logger.debug(
            """
                pcmBundleVersionAsList: $mineAsList
                backendBundleVersionAsList: $hisAsList
            """.trimIndent()
        )
        val isSameVersion = mineAsList == hisAsList
        return if (isSameVersion) {
            cachedResult = isSameVersion
            Logger.debug("same version")
            forceUpdate
        } else {
            Logger.debug("different version")
            var mineIsOlder = false
            // The first differing index decides. [1, 2, 3, 4] vs [1, 2, 4, 0] gives true at index
            // 2, while [1, 3, 0, 0] vs [1, 2, 9, 9] stops at index 1 with false. Indexing both
            // lists by hisAsList stays in range only because validate checked that the sizes are
            // equal.
            for (i in hisAsList.indices) {
                if (mineAsList[i] < hisAsList[i]) {
                    mineIsOlder = true
                    break
                }
                if (mineAsList[i] > hisAsList[i]) {
                    break
                }
            }

            mineIsOlder
        }
    }

    fun validate(): Boolean {
        // A non-numeric part makes toInt throw NumberFormatException, and validate returns false.
        try {
            mineAsList = parseVersion(
                rawVersion = mine
            )
            hisAsList = parseVersion(
                rawVersion = his
            )
        } catch (e: Exception) {
            Logger.error(e, "Error getting versions from raw string")
            return false
        }

        if (mineAsList.size != hisAsList.size) {
            val sb = StringBuilder()
                .append("\n")
                .append("                Different sizes:").append("\n")
                .append("                pcmBundleVersionAsList.size: ")
                .append(mineAsList.size).append("\n")
                .append("                backendBundleVersionAsList.size: ")
                .append(hisAsList.size).append("\n")
                .append("            ")
            Logger.error(sb.toString().trimIndent())
            return false
        }

        if (mineAsList.size != EXPECTED_VERSIONS_SIZE) {
            Logger.error(
                "pcmBundleVersionAsList.size (${mineAsList.size}) != EXPECTED_VERSIONS_SIZE ($EXPECTED_VERSIONS_SIZE)"
            )
            return false
        }

        for (number in mineAsList) {
            if (number.isNegative()) {
                Logger.error("<pcmBundleVersionAsList> has a negative number: $mineAsList")
                return false
            }
        }

        for (number in hisAsList) {
            if (number.isNegative()) {
                Logger.error("<backendBundleVersionAsList> has a negative number: $hisAsList")
                return false
            }
        }

        return true
    }

    fun getCachedResult() = cachedResult

    private fun parseVersion(rawVersion: String) = rawVersion
        .split(".")
        .map(String::toInt)

    companion object {
        private const val EXPECTED_VERSIONS_SIZE = 4
    }
}
