/*
 * Abstract data-binding base that holds a single bindable label string and leaves storing it, and
 * any rebinding that follows, to the subclass setLabel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLabelBinding extends ViewDataBinding {
    @Bindable
    protected String label;

    protected AbstractLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(@Nullable String label);
}
