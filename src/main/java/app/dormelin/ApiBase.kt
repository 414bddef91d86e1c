/*
 * Base for API classes, giving subclasses mutable JSON request headers.
 */
package app.dormelin

abstract class ApiBase {
    companion object

    protected val headers = mutableMapOf("Accept" to "application/json", "Content-Type" to "application/json","Accept-Charset" to "utf-8")
}
