package app.ui.base;

import androidx.databinding.ViewDataBinding;

import meltaren.reply.eu.view_models.BaseViewModel;

/** A binding fragment without a view model of its own; see BaseSectionFragment. */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends BaseSectionFragment<B, BaseViewModel> {
}
