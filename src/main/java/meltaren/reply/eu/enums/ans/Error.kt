/*
 * Maps numeric error codes to constants; fromPCMtoSUP looks up an Int and throws
 * NoSuchElementException when no constant carries it.
 */
package meltaren.reply.eu.enums.ans

enum class Error(

  val value: Int

) {

  NOT_APPLICABLE(0),

  SPEED_NOT_ZERO_ERROR(1),

  SEND_DATA_TIMEOUT_ERROR(2),

  GENERAL_ANS_EXCEPTION(3),

  PHONE_NUMBER_VALIDATION_ERROR(4),

  DOSSIER_ALREADY_OPENED_ERROR(5),

  DOSSIER_FAILED_ERROR(6),

  JSON_PARSING_ERROR(7),

  ASSISTANCE_ALREADY_SUBSCRIBED(8),

  ANS_DISABLED(9),

  /**
   * RETRYING stands apart from the 0–9 run, so every code from 10 through 9998 fails the lookup.
   */
  RETRYING(9999);

  companion object {

    private val map = values().associateBy {

      it.value
    }

    fun fromPCMtoSUP(

      error: Int

    ) = map.getValue(

      error

    )
  }
}
