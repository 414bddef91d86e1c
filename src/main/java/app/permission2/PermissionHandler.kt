/*
 * A contract between a screen and its permission fragment. registerListener ties a Listener to one
 * permission array, and askPermissions starts a request for an array, so the listener registered
 * for that same array hears the outcome. The outcome is either granted or permanently denied, and
 * the listener also decides whether to show its own rationale.
 */
package app.permission2

/**
 * A headless fragment that asks the system for runtime permissions and reports each result to the
 * listener registered for the same permissions.
 */
interface PermissionHandler {
    fun registerListener(permissions: Array<out String>, listener: Listener)

    fun askPermissions(permissions: Array<out String>)

    interface Listener {
        fun onPermissionsGranted(permissions: Array<out String>)

        fun onPermissionsPermanentlyDenied(permissions: Array<out String>)

        /** True when the listener shows its own rationale, so no request is launched. */
        fun shouldShowRationale(permissions: Array<out String>): Boolean

        /** Asked only when shouldShowRationale returned false for denied permissions. */
        fun shouldShowRationaleFallback(permissions: Array<out String>): Boolean
    }
}
