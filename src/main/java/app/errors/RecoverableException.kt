package app.errors

/** A failure after which the caller may go on with data it already holds. */
open class RecoverableException(message: String? = null) : Exception(message)
