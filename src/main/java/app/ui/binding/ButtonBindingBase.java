/*
 * Abstract data-binding base that exposes one MaterialButton, actionButton, and forwards the
 * binding component, root and observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBindingBase extends ViewDataBinding {

    public final MaterialButton actionButton;

    protected ButtonBindingBase(Object bindingComponent, View root, int localFieldCount
            , MaterialButton actionButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

}
