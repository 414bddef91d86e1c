/*
 * A closed set of result kinds, every one a singleton object. Only the nested Schedule objects
 * carry a code: 0 for Ok and -1 for Conflict, taken from the private constants below.
 */
package meltaren.reply.eu.enums.bem

sealed class BEMError {

  object None : BEMError()

  object Unauthorized : BEMError()

  object AppNotRunning : BEMError()

  object Retrying : BEMError()

  object GenericWsError : BEMError()

  sealed class Schedule(val code: Int) : BEMError() {
    object Ok : Schedule(SCHEDULE_OK)
    object Conflict : Schedule(SCHEDULE_CONFLICT)
  }
}

private const val SCHEDULE_OK = 0
private const val SCHEDULE_CONFLICT = -1
