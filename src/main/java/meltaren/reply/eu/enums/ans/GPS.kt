/*
 * Parses lowercase GPS status strings; fromValue throws NoSuchElementException on anything else,
 * including "VALID".
 */
package meltaren.reply.eu.enums.ans

enum class GPS(
  val value: String
) {
  NONE("none"),
  OLD("old"),
  VALID("valid");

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
