/*
 * Extension helper that reports whether the app holds a permission. It returns true only when
 * ContextCompat.checkSelfPermission gives PERMISSION_GRANTED; any other result gives false.
 */
package app.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import rb.n_2;

public final class ContextPermissionsKt {
    public static final boolean isPermissionGranted(Context $this$isPermissionGranted, String permission) {
        n_2.h($this$isPermissionGranted, "$this$isPermissionGranted");
        n_2.h(permission, "permission");
        return ContextCompat.checkSelfPermission($this$isPermissionGranted, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
