package app.ui.inject

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseSectionFragment
import ha.DefaultViewModelFactories
import meltaren.reply.eu.view_models.BaseViewModel

/**
 * Base of the Hilt fragments with no injected fields: the layout is data-bound and handed to
 * bindBinding, and view models come from the app's factory.
 */
abstract class HiltFragmentBase : BaseSectionFragment<ViewDataBinding, BaseViewModel>() {

    open fun bindBinding(binding: ViewDataBinding) {}

    override fun onBindBinding(dataBinding: ViewDataBinding) = bindBinding(dataBinding)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Shows the dialogs the view model queues while the view lives; the value is cleared once
     * shown, so a new view does not show the same dialog again.
     */
    fun observeViewModel() {
        val model = viewModel ?: return
        model.dialogQueueLiveData.observe(viewLifecycleOwner) { dialog ->
            dialog?.let {
                it.first.show(childFragmentManager, it.second)
                model.currentDialog = it
                model.dialogQueueLiveData.value = null
            }
        }
    }
}
