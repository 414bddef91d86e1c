/*
 * Abstract data-binding base that keeps one ButtonData value; subclasses store it through
 * setButtonData and read it when binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import buttons.ButtonData;

public abstract class BaseButtonBinding extends ViewDataBinding {
    protected ButtonData buttonData;

    public abstract void setButtonData(ButtonData buttonData);

    protected BaseButtonBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
