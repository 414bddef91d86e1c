/*
 * A throwing helper typed Nothing, so it can end an expression such as an elvis branch.
 */
package errors

fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
