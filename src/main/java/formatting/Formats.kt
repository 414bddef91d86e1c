/*
 * Formatting helpers for widget numbers, signal names and notification times.
 */
package formatting

import meltaren.reply.help.utils.DateTimeUtils
import java.text.DecimalFormat

/** A widget value: whole numbers without decimals, others with one. */
fun Double.format(): String = DecimalFormat("0.#").format(this)

/** A widget value that is shown no higher than the widget's maximum. */
fun Double.formatWithMax(max: Double): String = minOf(this, max).format()

object Formats {
    /** The name a signal is shown under: its display name, or its id when it has none. */
    @JvmStatic
    fun format(itemId: String?, displayName: String?): String? =
        displayName?.takeIf { it.isNotBlank() } ?: itemId
}

object DateFormatter {
    /** A notification's time, in the locale's medium date and time format. */
    @JvmStatic
    fun format(millis: Long): String = DateTimeUtils.formatDateTimeMillis(millis)
}
