/*
 * Parses door action strings; fromValue returns the exact match or throws NoSuchElementException,
 * with no fallback to UNDEFINED.
 */
package meltaren.reply.eu.enums.bem

enum class DoorAction(
  val value: String
) {
  UNDEFINED("UNDEFINED"),
  LOCK("LOCK"),
  UNLOCK("UNLOCK"),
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
