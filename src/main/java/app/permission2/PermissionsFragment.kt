/*
 * Asks for runtime permissions and tells the listener registered for the same array what happened.
 * askPermissions runs ensurePermissions at once, or after onAttach when the fragment is not yet
 * added. ensurePermissions reports an all-granted set, and otherwise either defers to the
 * listener's rationale or launches the system request. requestInProgress stays set from
 * launchPermissionRequest until handleResult sorts the answer into granted or permanently denied.
 */
package app.permission2

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import app.permissions.isPermissionGranted
import app.permissions.joinWithSeparator

class PermissionsFragment : BasePermissionsFragment() {
    private var requestInProgress = false
    private var pendingAction: (() -> Unit)? = null
    private var cache2: HashMap<*, *>? = null

    private fun ensurePermissions(permissions: Array<out String>) {
        val activity = requireActivity()
        val arePermissionsGranted = permissions.all {
            isPermissionGranted(
                context = activity,
                permission = it
            )
        }
        if (arePermissionsGranted) {
            getListener(permissions).onPermissionsGranted(permissions)
        } else if (!requestInProgress) {
            // When the system flags a rationale for some permission, the listener decides, and
            // true from shouldShowRationale stops the launch. With no flagged permission the
            // request goes out directly.
            val shouldTryToLaunchDirectly = filterRationalePermissions(permissions)
                .let {
                    if (it.isNotEmpty()) {
                        getListener(permissions).shouldShowRationale(it).not()
                    } else {
                        true
                    }
                }
            if (shouldTryToLaunchDirectly) {
                launchPermissionRequest(permissions)
            }
        }
    }

    private fun filterRationalePermissions(
        permissions: Array<out String>
    ) = permissions
        .filter { permission ->
            shouldShowRequestPermissionRationale(permission)
        }
        .toTypedArray()

    override fun clearCache() {
        cache2?.clear()
    }

    override fun handleResult(permissions: Array<out String>, grantResults: IntArray) {
        requestInProgress = false
        // An interrupted request (no permissions) has no listener to tell.
        if (permissions.isEmpty()) return
        getListener(permissions).apply {
            // Relies on grantResults lining up index by index with permissions.
            val deniedPermissions = permissions.filterIndexed { index, _ ->
                grantResults[index] == PackageManager.PERMISSION_DENIED
            }
            if (deniedPermissions.isNotEmpty()) {
                val rationalePermissions = filterRationalePermissions(
                    permissions = deniedPermissions.toTypedArray()
                )

                // shouldShowRationaleFallback is asked only when shouldShowRationale returned
                // false.
                val shouldShowRationale =
                    rationalePermissions.isNotEmpty() && (shouldShowRationale(rationalePermissions) || shouldShowRationaleFallback(
                        rationalePermissions
                    ))
                // Example: A and B are denied, a rationale is flagged only for A, and neither
                // listener call returns true, so B alone is reported as permanently denied.
                val deniedPermissionsPermanently = deniedPermissions
                    .minus(rationalePermissions)
                    .toTypedArray()
                // When every denied permission is still flagged and neither listener call returns
                // true, no callback fires.
                if (!shouldShowRationale && deniedPermissionsPermanently.isNotEmpty()) {
                    Log.d(BasePermissionsFragment.getTag(), "permissions permanently denied: " + deniedPermissionsPermanently.joinWithSeparator())
                    onPermissionsPermanentlyDenied(deniedPermissionsPermanently)
                }
            } else {
                onPermissionsGranted(permissions)
            }
        }
    }

    fun launchPermissionRequest(permissions: Array<out String>) {
        // Set first, so ensurePermissions ignores further asks until handleResult clears it.
        requestInProgress = true
        Log.d(
            BasePermissionsFragment.getTag(),
            "requesting permissions: " + permissions.joinWithSeparator()
        )
        requestSystemPermissions(permissions)
    }

    override fun askPermissions(permissions: Array<out String>) {
        if (isAdded) {
            ensurePermissions(permissions)
        } else {
            // Only the latest ask before attachment is kept; an earlier one is overwritten.
            pendingAction = { ensurePermissions(permissions) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pendingAction?.invoke()
        pendingAction = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
