/*
 * Every accessor here reads or writes BaseActivity's single mViewModel field: viewModel reads and
 * writes it, baseViewModel only reads it, and attach and attachViewModel write it. The last write
 * therefore shows through every name.
 */
package app.permission

import base.BaseActivity
import meltaren.reply.eu.view_models.BaseViewModel

/**
 * The base of the app's activities: BaseActivity, with its view model reachable under the names
 * the activities use. Setting or attaching the view model makes it the one the base's dialogs,
 * help and logout handling use.
 */
abstract class BasePermissionActivity<T : BaseViewModel> : BaseActivity<T>() {
    var viewModel: T
        get() = mViewModel
        set(value) {
            mViewModel = value
        }

    val baseViewModel: T
        get() = mViewModel

    fun attach(viewModel: T) {
        mViewModel = viewModel
    }

    fun attachViewModel(viewModel: T) = attach(viewModel)
}
