/*
 * Base for data-binding classes with one title TextView and two bound variables, an
 * ItemActionsCallback and a RangeSetting. Subclasses fill the two protected fields through the two
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard2.ItemActionsCallback;
import model.settings.RangeSetting;

public abstract class DualItemBinding extends ViewDataBinding {

    public final TextView titleView;

    protected ItemActionsCallback firstItem;
    protected RangeSetting secondItem;

    protected DualItemBinding(Object component, View root, int fieldCount, TextView titleView) {
        super(component, root, fieldCount);
        this.titleView = titleView;
    }

    abstract public void setFirstItem(ItemActionsCallback firstItem);
    abstract public void setSecondItem(RangeSetting secondItem);
}
