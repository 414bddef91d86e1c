/*
 * Reuses the PermissionHandler fragment found under TAG or adds one made by createFragment. commit
 * schedules the add rather than running it at once, so a new fragment attaches later, and
 * askPermissions covers that gap by deferring its work to onAttach.
 */
package app.permission2

import androidx.fragment.app.FragmentManager

open class PermissionsFragmentProvider(
    private val fragmentManager: FragmentManager
) : PermissionProvider {
    final override fun getOrCreateFragment() = fragmentManager
        .findFragmentByTag(TAG)
        .let { it as? PermissionHandler }
        ?: createFragment().also { newFragment ->
            fragmentManager
                .beginTransaction()
                .add(newFragment, TAG)
                .commit()
        }

    protected open fun createFragment(): BasePermissionsFragment = PermissionsFragment()

    companion object {
        private const val TAG = "KPermissionsFragment"
    }
}
