/*
 * Holds a JSON response body that Moshi decodes into a data class of whole-number scores and three
 * lists of integer tips.
 */
package meltaren.reply.eu.network.models.wdg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDseScoresResponse(

    @Json(name = "dsE_Score_week")
    val dsEScoreWeek: Int?,

    @Json(name = "dsE_Score_week_1")
    val dsEScoreWeek1: Int?,

    @Json(name = "dsE_Score_last_month")
    val dsEScoreLastMonth: Int?,

    @Json(name = "dsE_Score_day_1")
    val dsEScoreDay1: Int?,

    @Json(name = "dsE_Score_day_2")
    val dsEScoreDay2: Int?,

    @Json(name = "dsE_Score_day_3")
    val dsEScoreDay3: Int?,

    @Json(name = "dsE_Score_day_4")
    val dsEScoreDay4: Int?,

    @Json(name = "dsE_Score_day_5")
    val dsEScoreDay5: Int?,

    @Json(name = "dsE_Score_day_6")
    val dsEScoreDay6: Int?,

    @Json(name = "dsE_Score_day_7")
    val dsEScoreDay7: Int?,

    @Json(name = "dsE_Safety_score_week")
    val dsESafetyScoreWeek: Int?,

    @Json(name = "tips_fuel_negative")
    val tipsFuelNegative: List<Int>,

    @Json(name = "tips_fuel_positive")
    val tipsFuelPositive: List<Int>,

    @Json(name = "tips_safe_report")
    val tipsSafeReport: List<Int>
)
