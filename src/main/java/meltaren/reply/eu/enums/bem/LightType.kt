/*
 * Parses light type strings; fromValue throws NoSuchElementException on unknown input.
 */
package meltaren.reply.eu.enums.bem

enum class LightType(
  val value: String
) {
  UNDEFINED("UNDEFINED"),
  /**
   * These string values drop the colour suffix, so parse by value, not by constant name.
   */
  MAIN_RED("MAIN"),
  AMBIENCE_WHITE("AMBIENCE"),
  ALL("ALL");

  companion object {
    private val map = values().associateBy {
      it.value
    }

    fun fromValue(
      value: String
    ) = map.getValue(
      value
    )
  }
}
