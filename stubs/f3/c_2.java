// Adapter of KPermissions' handler provider for a fragment manager
// (ResultLauncherRuntimePermissionHandlerProvider) under its renamed name; activity() is the
// activity that hosts the manager.
package f3;

import android.app.Activity;

import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import com.fondesa.kpermissions.request.runtime.ResultLauncherRuntimePermissionHandlerProvider;
import com.fondesa.kpermissions.request.runtime.RuntimePermissionHandler;
import com.fondesa.kpermissions.request.runtime.RuntimePermissionHandlerProvider;

public final class c_2 implements RuntimePermissionHandlerProvider {
    private final FragmentManager manager;
    private final ResultLauncherRuntimePermissionHandlerProvider provider;

    public c_2(FragmentManager manager) {
        this.manager = manager;
        this.provider = new ResultLauncherRuntimePermissionHandlerProvider(manager);
    }

    @Override
    public RuntimePermissionHandler provideHandler() {
        return provider.provideHandler();
    }

    public Activity activity() {
        FragmentHostCallback<?> host = manager.getHost();
        Object activity = host == null ? null : host.onGetHost();
        return activity instanceof Activity ? (Activity) activity : null;
    }
}
