/*
 * Gives subclasses fixed HTTP headers asking for and sending JSON in UTF-8.
 */
package app.dormelin

abstract class RequestDefaults {
    protected val defaultHeaders = mapOf<String, String>("Accept" to "application/json",
            "Content-Type" to "application/json",
            "Accept-Charset" to "utf-8"
    )

    companion object {}
}
