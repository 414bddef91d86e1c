/*
 * Fixed palette of six hex colour strings, with lookup by string, a default colour, two orderings
 * and a random pick.
 */
package meltaren.reply.eu.enums

import android.graphics.Color

enum class Colors(val primary: String) {
    C1("#333333"),
    C2("#06aed5"),
    C3("#50ff7f"),
    C4("#f0c808"),
    C5("#ff8552"),
    C6("#ff4242");

    companion object {
        private val map = values().associateBy(Colors::primary)
        /**
         * The match is exact and case-sensitive, so an unknown string such as "#06AED5" throws
         * NoSuchElementException.
         */
        fun fromValue(value: String) = map.getValue(value)
        private val defaultColor = C1
        fun getDefault() = defaultColor
        /**
         * Builds a new array on every access.
         */
        val order get() = arrayOf(C1, C2, C3, C4, C5, C6)
        val landScapeOrder get() = values()
        val random get() = values().asList().random()
    }

    fun toColor() = Color.parseColor(primary)
}
