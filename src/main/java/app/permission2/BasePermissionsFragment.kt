/*
 * Runs runtime permission requests for a subclass. A listener is stored per permission set under
 * the key from permissionsKey, and requestSystemPermissions sends the system request with a fixed
 * request code. Only results with that code reach the abstract handleResult. A listener must be
 * registered before any path that calls getListener for the same permissions. retainInstance keeps
 * the fragment across configuration changes, and clearCache runs whenever its view is destroyed.
 */
package app.permission2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.permissions.joinWithSeparator

abstract class BasePermissionsFragment : Fragment(), PermissionHandler {
    private val listeners = mutableMapOf<String, PermissionHandler.Listener>()
    private var cache: HashMap<*, *>? = null

    /**
     * registerListener and getListener both go through this, so an override changes the key for
     * both at once.
     */
    protected open fun permissionsKey(permissions: Array<out String>) = permissions
        .joinWithSeparator()

    /**
     * Throws IllegalArgumentException when nothing was registered under this key.
     */
    protected fun getListener(permissions: Array<out String>) = permissionsKey(permissions).let { key ->
        listeners[key] ?: throw IllegalArgumentException("You need a listener for the key $key.")
    }

    protected abstract fun handleResult(permissions: Array<out String>, grantResults: IntArray)

    protected fun requestSystemPermissions(permissions: Array<out String>) {
        requestPermissions(permissions, REQUEST_CODE)
    }

    override fun registerListener(permissions: Array<out String>, listener: PermissionHandler.Listener) {
        permissionsKey(permissions).also { key ->
            listeners[key] = listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Final so that subclasses only see results through handleResult. An interrupted request comes
     * back with an empty permissions array, and is handed on too, so that it ends the request.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            handleResult(permissions, grantResults)
        }
    }

    open fun clearCache() {
        cache?.clear()
    }

    companion object {
        private const val REQUEST_CODE = 986

        private val tag: String = BasePermissionsFragment::class.java.simpleName

        fun getTag(): String = tag
    }
}
