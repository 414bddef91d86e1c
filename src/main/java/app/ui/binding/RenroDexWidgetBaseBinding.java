/*
 * Abstract data-binding base for the RenroDex widget card. It fixes the included header binding at
 * construction and keeps widget data and state as protected fields, set through the abstract
 * setters and read by subclasses when binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dashboard2.ItemActionsCallback;
import model.settings.RangeSetting;

public abstract class RenroDexWidgetBaseBinding extends ViewDataBinding {
    public final DualItemBinding header;
    protected ItemActionsCallback widgetData;
    protected RangeSetting widgetState;

    public abstract void setWidgetData(ItemActionsCallback itemActionsCallback);

    public abstract void setWidgetState(RangeSetting rangeSetting);

    protected RenroDexWidgetBaseBinding(Object obj, View view, int i, DualItemBinding dashboardItemHeaderBinding) {
        super(obj, view, i);
        this.header = dashboardItemHeaderBinding;
    }
}
