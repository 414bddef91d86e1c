/*
 * Base for data-binding classes with one String variable, label, which a subclass's setLabel
 * stores in the protected field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelValueBinding extends ViewDataBinding {

    protected String label;

    protected LabelValueBinding(@NonNull Object component, @NonNull View root, int fieldsCount) {
        super(component, root, fieldsCount);
    }

    abstract public void setLabel(String label);
}
