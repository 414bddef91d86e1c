// Adapter of KPermissions' CompatPermissionRequestBuilder under its renamed name. The code gives
// it a Context (the application's); the served builder wants the activity, which this takes from
// the context when it is one, else from the host of the handler provider's fragment manager.
package b3;

import android.app.Activity;
import android.content.Context;

import com.fondesa.kpermissions.builder.BasePermissionRequestBuilder;
import com.fondesa.kpermissions.builder.CompatPermissionRequestBuilder;
import com.fondesa.kpermissions.request.PermissionRequest;
import com.fondesa.kpermissions.request.runtime.RuntimePermissionHandlerProvider;

import java.util.Arrays;

public final class b_2 extends BasePermissionRequestBuilder implements c_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    @Override
    protected PermissionRequest createRequest(String[] permissions, RuntimePermissionHandlerProvider provider) {
        // The library's builder gets its activity when constructed; this one finds it only here
        // and throws IllegalStateException when neither source gives one.
        Activity activity = context instanceof Activity ? (Activity) context
                : provider instanceof f3.c_2 ? ((f3.c_2) provider).activity() : null;
        if (activity == null) {
            throw new IllegalStateException("No activity to request the permissions from.");
        }
        return new CompatPermissionRequestBuilder(activity)
                .permissions(permissions[0], Arrays.copyOfRange(permissions, 1, permissions.length))
                .runtimeHandlerProvider(provider)
                .build();
    }
}
