/*
 * Parses window action strings equal to the constant names; fromValue throws
 * NoSuchElementException for unknown or differently cased input.
 */
package meltaren.reply.eu.enums.bem

enum class WindowAction(
  val value: String
) {
  UNDEFINED("UNDEFINED"),
  OPEN("OPEN"),
  CLOSE("CLOSE"),
  STOP("STOP"),
  NOT_AVAILABLE("NOT_AVAILABLE"),
  ERROR("ERROR");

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
