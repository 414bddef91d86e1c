package app.ui.base;

import androidx.databinding.ViewDataBinding;

import meltaren.reply.eu.view_models.BaseViewModel;

/** The binding fragment base under the name the notification lists use; see BaseSectionFragment. */
public abstract class BindingViewModelFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseSectionFragment<B, VM> {
}
