/*
 * Parses window type strings equal to the constant names; fromValue throws NoSuchElementException
 * on unknown input.
 */
package meltaren.reply.eu.enums.bem

enum class WindowType(
  val value: String
) {
  UNDEFINED("UNDEFINED"),
  ROOF("ROOF"),
  LEFT("LEFT"),
  RIGHT("RIGHT"),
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
