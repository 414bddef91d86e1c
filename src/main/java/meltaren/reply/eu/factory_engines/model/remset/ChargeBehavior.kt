/*
 * Enum of two charge behaviours; both Gson and Moshi read and write them by their snake_case
 * names.
 */
package meltaren.reply.eu.factory_engines.model.remset

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

//when enum property cannot be converted, it will be default
enum class ChargeBehavior {
    @SerializedName("on_grid")
    @Json(name = "on_grid")
    OnGrid,

    @SerializedName("on_without_grid")
    @Json(name = "on_without_grid")
    OnWithoutGrid;

    companion object {
        /**
         * Matches the constant name or its snake_case form, ignoring case; any other text, e.g.
         * "on_without_grid" or "xyz", yields OnWithoutGrid.
         */
        fun fromValue(value: String): ChargeBehavior =
            if (value.equals(OnGrid.name, ignoreCase = true) || value.equals("on_grid", ignoreCase = true)) OnGrid else OnWithoutGrid
    }

}
