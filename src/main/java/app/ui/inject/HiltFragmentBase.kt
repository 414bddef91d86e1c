/*
 * Fixes BaseSectionFragment's type parameters to ViewDataBinding and BaseViewModel. onBindBinding
 * forwards to bindBinding, which does nothing unless a subclass overrides it. Every read of
 * defaultViewModelProviderFactory asks DefaultViewModelFactories again, passing this fragment and
 * the inherited factory.
 */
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
}
