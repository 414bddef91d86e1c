/*
 * Maps dossier status strings to constants; fromValue throws NoSuchElementException for any
 * unknown or differently cased string.
 */
package meltaren.reply.eu.enums.ans

/**
 * Dossier status types
 */
enum class DossierStatusType(
  val value: String
) {
  NONE("NONE"),
  NEW("NEW"),
  /**
   * The string value "NEW_NOTEL" differs from the constant name, so parse by value.
   */
  NEW_NO_TEL("NEW_NOTEL"),
  UPDATE("UPDATE"),
  UPDATE_NO_TEL("UPDATE_NOTEL"),
  CLOSED("CLOSED"),
  FAILURE("FAILURE");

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
