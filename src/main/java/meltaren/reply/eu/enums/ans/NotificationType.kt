/*
 * Parses notification type strings equal to the constant names; fromValue throws
 * NoSuchElementException for an unknown or differently cased string.
 */
package meltaren.reply.eu.enums.ans

/**
 * Notification types
 */
enum class NotificationType(
  val value: String
) {

  ETA("ETA"),

  FREE_TEXT("FREE_TEXT"),

  DOSSIER_CLOSED("DOSSIER_CLOSED");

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
