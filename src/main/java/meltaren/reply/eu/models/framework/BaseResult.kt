/*
 * Sealed result type that carries either a non-null payload or an Exception.
 */
package meltaren.reply.eu.models.framework

sealed class BaseResult {
    data class Success<out T: Any>(val data: T): BaseResult()
    data class Error<out E: Exception>(val error: E): BaseResult()
}
