/*
 * Supplies default headers that mark request and response bodies as JSON and accept UTF-8.
 */
package headers

abstract class HttpHeaders {
    companion object {
        fun getDefaultHeaders() = mapOf(
            "Accept" to "application/json",
            "Content-Type" to "application/json",
            "Accept-Charset" to "utf-8"
        )
    }
}
