/*
 * Decides whether the app must update by comparing a dotted version from fromMic with two
 * components cut from the backend string. validate parses both and rejects mismatched lengths, any
 * length other than two, and any component flagged by isNegative. It must run before needsUpdate,
 * whose require check fails otherwise. needsUpdate returns forceUpdateIfSameVersion for equal
 * versions and otherwise whether the mic version is lower.
 */
package app.version

import meltaren.reply.help.utils.isNotPositive as isNegative
import logging.Logger

class BackendVersionCheck(
    private val fromMic: String,
    private val fromBackend: String,
    private val forceUpdateIfSameVersion: Boolean = false
) {
    private var validated = false
    private lateinit var micAsList: List<Int>
    private lateinit var backendAsList: List<Int>

    /**
     * Throws IllegalArgumentException through require if validate was never called.
     */
    fun needsUpdate(): Boolean {
        require(validated)

        Logger.debug(
            """
                currentAsList: $micAsList
                otherAsList: $backendAsList
            """.trimIndent()
        )
        val isSameVersion = micAsList == backendAsList
        return if (isSameVersion) {
            Logger.debug("same version, forceUpdateIfSameVersion: $forceUpdateIfSameVersion")
            forceUpdateIfSameVersion
        } else {
            Logger.debug("different version")
            // True if the first mic component that differs is below the backend one at the same index. For example,
            // [3, 1] vs [3, 2] gives true and [3, 2] vs [3, 1] gives false.
            micAsList.zip(backendAsList).firstOrNull { it.first != it.second }
                ?.let { it.first < it.second } ?: false
        }
    }

    fun validate(): Boolean {
        validated = true

        try {
            micAsList = parseVersion(
                rawVersion = fromMic
            )
            backendAsList = parseBackendVersion(
                backendVersion = fromBackend
            )
        } catch (e: Exception) {
            // Reached when toInt throws NumberFormatException on a non-numeric part, or when
            // subList throws because the backend string has fewer than four dotted parts; either
            // way validate returns false.
            Logger.error(e, "Error getting versions from raw string")
            return false
        }

        // A successful backend parse always yields two elements, so a mic version like "3.1.0"
        // already fails here, before the expected-size check.
        if (micAsList.size != backendAsList.size) {
            val sb = StringBuilder()
                .append("\n")
                .append("                Different sizes:").append("\n")
                .append("                currentAsList: ")
                .append(micAsList).append("\n")
                .append("                otherAsList: ")
                .append(backendAsList).append("\n")
                .append("            ")
            Logger.error(sb.toString().trimIndent())
            return false
        }

        if (micAsList.size != EXPECTED_VERSIONS_SIZE) {
            Logger.error(
                "currentAsList.size (${micAsList.size}) != EXPECTED_VERSIONS_SIZE ($EXPECTED_VERSIONS_SIZE)"
            )
            return false
        }

        // Any component for which isNegative returns true rejects the version pair.
        for (number in micAsList) {
            if (number.isNegative()) {
                Logger.error("<currentAsList> has a negative number: $micAsList")
                return false
            }
        }

        for (number in backendAsList) {
            if (number.isNegative()) {
                Logger.error("<otherAsList> has a negative number: $backendAsList")
                return false
            }
        }

        return true
    }

    // Keeps only the third and fourth components of the backend version
    private fun parseBackendVersion(
        backendVersion: String
    ) = backendVersion
        .substringAfter("SSQ41-")
        .split("_")[0]
        .split(".")
        .map(String::toInt)
        .subList(2, 4)

    private fun parseVersion(
        rawVersion: String
    ) = rawVersion
        .split(".")
        .map(String::toInt)

    companion object {
        private const val EXPECTED_VERSIONS_SIZE = 2
    }
}
