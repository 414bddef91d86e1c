/*
 * Defines the seven days from Monday to Sunday, so ordinal 0 is Mon and 6 is Sun. Helpers map
 * Calendar day numbers, look days up by name, test and group runs of adjacent days, and render
 * names in the device's current locale. The localized names come from DateFormatSymbols, read
 * again on every access and reordered to start on Monday so that an ordinal indexes straight into
 * them.
 */
package meltaren.reply.eu.factory_engines.model.remset

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

enum class Weekday {
    Mon, Tue, Wed, Thu, Fri, Sat, Sun;

     companion object {
         // Acceso al mapeo de Calendar a Weekday
         fun getCalendarToWeekdayMap(): Map<Int, Weekday> {
             return calendarToWeekdayMap
         }

         // Mapeo de Calendar.dayOfWeek a Weekday (Calendar.SUNDAY = 1, ..., Calendar.SATURDAY = 7)
         private val calendarToWeekdayMap = mapOf(
             Calendar.MONDAY to Mon,
             Calendar.TUESDAY to Tue,
             Calendar.WEDNESDAY to Wed,
             Calendar.THURSDAY to Thu,
             Calendar.FRIDAY to Fri,
             Calendar.SATURDAY to Sat,
             Calendar.SUNDAY to Sun
         )
         /**
          * Matches only the exact constant name, such as "Mon", and returns null for any other
          * text, where valueOf would throw.
          */
         fun fromValue(value: String): Weekday? {
             return Weekday.values().firstOrNull { it.name == value }
         }
         private fun getDateFormatSymbols(): DateFormatSymbols {
             return DateFormatSymbols(Locale.getDefault())
         }
         private val shortWeekdays: Array<String>
             get() = (getDateFormatSymbols().shortWeekdays.slice(2..7).toMutableList().apply {
                 add(getDateFormatSymbols().shortWeekdays[1])
             }).toTypedArray()

         // Obtener los nombres completos de los días de la semana (Monday, Tuesday, etc.)
         private val weekdays: Array<String>
             get() = (getDateFormatSymbols().weekdays.slice(2..7).toMutableList().apply {
                 add(getDateFormatSymbols().weekdays[1])
             }).toTypedArray()
        private val veryShortWeekdays: Array<String>
             get() = shortWeekdays.map { dayName ->
                 dayName.first().toString()
             }.toTypedArray()

         /**
          * Needs at least two days and checks each neighbouring pair, with no wrap from Sun to
          * Mon: (Mon, Tue, Wed) is true, while (Sun, Mon), (Mon, Wed) and a single day are false.
          */
         fun areConsecutive(vararg days: Weekday): Boolean {
             if (days.size <= 1) return false
             if (days.size == 2) {
                 return areConsecutive(days.first(), days.last())
             } else {
                 days.forEachIndexed { index, day ->
                     if (index - 1 >= 0) {
                         if (!areConsecutive(days[index - 1],day)) {
                             return false
                         }
                     }
                 }
                 return true
             }
         }

         private fun areConsecutive(day1: Weekday, day2: Weekday): Boolean {
             return day1.ordinal < day2.ordinal && day1.ordinal + 1 == day2.ordinal
         }

         /**
          * Walks the list in the given order and starts a new group whenever a day is not the one
          * right after the previous; [Mon, Tue, Thu, Fri, Sun] becomes [[Mon, Tue], [Thu, Fri],
          * [Sun]], and an empty list gives no groups.
          */
         fun groupByConsecutive(days: List<Weekday>): List<List<Weekday>> {
             val groups = mutableListOf<MutableList<Weekday>>()

             for (day in days) {
                 // Si el grupo actual no es nulo y el siguiente día es consecutivo
                 if (groups.lastOrNull()?.last()?.let { areConsecutive(it, day) } == true) {
                     groups.last().add(day)
                 } else {
                     // De lo contrario, crea un nuevo grupo
                     groups.add(mutableListOf(day))
                 }
             }

             return groups
         }
    }

    val localizedString: String get() {
        return weekdays[ordinal].replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }

    val localizedShortString: String get() {
        return veryShortWeekdays[ordinal].replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }

    /**
     * Upper-cases the whole short name, unlike the two getters above, which change only the first
     * character.
     */
    val localizedShortStringCapitalized: String get() {
        return shortWeekdays[ordinal].uppercase(Locale.getDefault())
    }
}
