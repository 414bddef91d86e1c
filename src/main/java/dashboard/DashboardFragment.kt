/*
 * Narrows BaseSectionFragment to an untyped ViewDataBinding and a BaseViewModel. It makes the
 * binding and the view model setter public so that code outside the fragment can reach them.
 */
package dashboard

import androidx.databinding.ViewDataBinding
import app.ui.base.BaseSectionFragment
import meltaren.reply.eu.view_models.BaseViewModel

/**
 * The base of the dashboard screens: inflates getLayoutId() as a data-binding layout, hands the
 * binding to bindViewBinding once, and holds the view model that the screen attaches.
 */
abstract class DashboardFragment : BaseSectionFragment<ViewDataBinding, BaseViewModel>() {
    /** The screen's binding, between onCreateView and onDestroyView. */
    val viewBinding: ViewDataBinding?
        get() = binding

    /**
     * A public wrapper around the base class's setViewModel.
     */
    fun attachViewModel(viewModel: BaseViewModel) = setViewModel(viewModel)
}
