/*
 * Subclasses call onContinued after their action completes, which dismisses the dialog.
 */
package app.login

import androidx.fragment.app.DialogFragment

/**
 * Base of the sign-in dialogs (shown with show(fragmentManager, tag)): the dialog closes once the
 * user has continued with its action.
 */
abstract class BaseFragment : DialogFragment() {

    protected fun onContinued() {
        dismiss()
    }
}
