/*
 * Calls after the first return the handler already made, not a new one.
 */
package app.permission2

/** Gives the permission handler of a screen, creating it on first use. */
interface PermissionProvider {
    fun getOrCreateFragment(): PermissionHandler
}
