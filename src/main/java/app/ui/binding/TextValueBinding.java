/*
 * Base for data-binding classes with one String variable, text, which a subclass's setText stores
 * in the protected field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextValueBinding extends ViewDataBinding {

    protected String text;

    protected TextValueBinding(@NonNull Object component, @NonNull View root, int fieldsCount) {
        super(component, root, fieldsCount);
    }

    abstract public void setText(String text);
}
