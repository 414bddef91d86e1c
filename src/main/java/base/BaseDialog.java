package base;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingDialog;

/** A binding dialog that reads its binding without a type; see app.base.BaseBindingDialog. */
public abstract class BaseDialog extends BaseBindingDialog<ViewDataBinding> {
}
