/*
 * Abstract data-binding base that exposes one TextView and holds a nullable Integer value, which
 * each subclass stores and binds through setValue.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
    public final TextView label;
    protected Integer value;

    protected AbstractTextBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    public abstract void setValue(Integer value);
}
