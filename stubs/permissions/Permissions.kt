// Adapter: the runtime-permission request helpers under the names the app calls, handed on to
// KPermissions (com.github.fondesa:kpermissions); the builder is the app's own
// (app.permissions.FragmentPermissionsKt). Each result goes to the granted listeners when
// all are granted, else to the permanently-denied ones when any is, else to the denied ones; the
// rationale listeners also hear a denial the system says to explain.
package permissions

import androidx.fragment.app.FragmentActivity
import app.permissions.FragmentPermissionsKt
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.anyShouldShowRationale
import com.fondesa.kpermissions.builder.PermissionRequestBuilder
import com.fondesa.kpermissions.request.PermissionRequest

fun createPermissionsBuilder(activity: FragmentActivity, vararg permissions: String): PermissionRequestBuilder =
    FragmentPermissionsKt.createPermissionsBuilder(activity, *permissions)

fun PermissionRequest.onPermissionsGranted(callback: (List<PermissionStatus>) -> Unit) =
    addListener { result -> if (result.allGranted()) callback(result) }

fun PermissionRequest.onPermissionsPermanentlyDenied(callback: (List<PermissionStatus>) -> Unit) =
    addListener { result -> if (!result.allGranted() && result.anyPermanentlyDenied()) callback(result) }

fun PermissionRequest.onPermissionsDenied(callback: (List<PermissionStatus>) -> Unit) =
    addListener { result -> if (!result.allGranted() && !result.anyPermanentlyDenied()) callback(result) }

fun PermissionRequest.onShouldShowRationale(callback: (List<PermissionStatus>, PermissionRequest) -> Unit) =
    addListener { result -> if (!result.allGranted() && result.anyShouldShowRationale()) callback(result, this) }
