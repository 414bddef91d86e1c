/*
 * Abstract data-binding base for a layout holding an icon, a material button and a label. It keeps
 * the three views as public final fields for callers and subclasses, while the superclass handles
 * binding state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class BaseImageButtonBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final MaterialButton actionButton;
    public final TextView labelView;

    protected BaseImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatImageView iconView, MaterialButton actionButton,
                                     TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.labelView = labelView;
    }
}
