/*
 * Pairs icon names with drawable resources, using -1 where no drawable exists; fromValue looks
 * names up in a map built once.
 */
package meltaren.reply.eu.enums.dse

import androidx.annotation.DrawableRes
import com.dorvera.easyway.R

enum class NotificationIcon(val value: String, @DrawableRes val resId: Int) {
    NO_ICON("NO_ICON", -1),
    GOOD("GOOD", R.drawable.ic_thumb_up),
    BAD("BAD",R.drawable.ic_thumb_down),
    BONUS("BONUS",-1),
    INFO("INFO",-1);

    companion object {
        private val map = NotificationIcon.values().associateBy(NotificationIcon::value)
        /**
         * The map has no default, so getValue throws NoSuchElementException for an unknown name.
         */
        fun fromValue(value: String) = map.getValue(value)
    }
}
