/*
 * Sorts a Retrofit call's outcome into four cases: a body, no body, an error body with its code,
 * or a thrown exception with no response.
 */
package meltaren.reply.eu.network.models

import retrofit2.Response

sealed class ApiResponse<T> {

    class Success<T>(val body: T, val code: Int, val raw: Response<T>) : ApiResponse<T>()

    class Empty<T>(val code: Int, val raw: Response<T>) : ApiResponse<T>()

    class Error<T>(val errorBody: String, val code: Int, val raw: Response<T>) : ApiResponse<T>()

    class Exception<T>(val throwable: Throwable) : ApiResponse<T>()

}
