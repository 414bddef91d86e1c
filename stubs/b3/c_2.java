// Adapter of KPermissions' PermissionRequestBuilder (com.fondesa.kpermissions.builder) under its
// renamed name: d is permissions (all names in one array), b is runtimeHandlerProvider.
package b3;

import com.fondesa.kpermissions.builder.PermissionRequestBuilder;
import com.fondesa.kpermissions.request.runtime.RuntimePermissionHandlerProvider;

import java.util.Arrays;

public interface c_2 extends PermissionRequestBuilder {
    default c_2 d(String... permissions) {
        permissions(permissions[0], Arrays.copyOfRange(permissions, 1, permissions.length));
        return this;
    }

    default c_2 b(RuntimePermissionHandlerProvider provider) {
        runtimeHandlerProvider(provider);
        return this;
    }
}
