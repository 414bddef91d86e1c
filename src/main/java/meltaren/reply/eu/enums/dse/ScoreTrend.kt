/*
 * Gives the direction of a score change, with NEUTRAL read and written as "NO_TREND" by both Gson
 * and Moshi.
 */
package meltaren.reply.eu.enums.dse

import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json

enum class ScoreTrend {
    @SerializedName("NO_TREND") @Json(name = "NO_TREND")NEUTRAL, POSITIVE, NEGATIVE;
    companion object {
        /**
         * Returns null when newScore is null, and a missing prevScore counts as a rise; for
         * example, 70 to 65 gives NEGATIVE.
         */
        fun calculateScoreTrend(prevScore: Int?, newScore: Int?) = if ( newScore != null) {
            if (prevScore == null || newScore > prevScore) POSITIVE
            else if (newScore < prevScore) NEGATIVE
            else NEUTRAL
        } else null
    }
}
