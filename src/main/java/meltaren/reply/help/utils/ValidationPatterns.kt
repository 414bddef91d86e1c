/*
 * Holds precompiled regular expressions for checking digit strings, phone numbers, passwords,
 * names and a vehicle identifier.
 */
package meltaren.reply.help.utils

import java.util.regex.Pattern

class ValidationPatterns {

  companion object {

    val digitsPattern: Pattern = Pattern.compile("^[0-9]{5,14}$")

    /**
     * An optional leading plus and then 5 to 14 digits: "+3912345" matches, "1234" does not.
     */
    val phonePattern: Pattern = Pattern.compile("^[+]?[0-9]{5,14}$")

    //at least one digit, one upper and one lower case char, one special character(!,?,£,$,%,&,=,@,#,+,^), min 8 up 64 chars.
    val passwordPattern =
      "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!,?,£,\$,%,&,=,@,#,+,^]).{8,64}$".toPattern()!!

    /**
     * 2 to 64 word characters, apostrophes, hyphens, ampersands, dots, commas or spaces.
     */
    val namePattern: Pattern = Pattern.compile("^[\\w’'\\-&., ]{2,64}$")

     private val trailingDigitsPattern: Pattern = Pattern.compile("[0-9]{1,17}$")

    fun getVinPattern(): Pattern {
      return when ("ewa") {
        "ewa" -> Pattern.compile("^IVECO_\\d{5}$")
        "eda" -> Pattern.compile("^Daily\\d{5}$")
        "eba" -> Pattern.compile("^IVECOBUS_\\d{5}$")
        else -> throw IllegalArgumentException("Wrong brand")
      }
    }
  }
}
