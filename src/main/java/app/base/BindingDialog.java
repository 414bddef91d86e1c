package app.base;

import androidx.databinding.ViewDataBinding;

/** The binding dialog base under the name the full-screen dialogs use; see BaseBindingDialog. */
public abstract class BindingDialog<B extends ViewDataBinding> extends BaseBindingDialog<B> {
}
