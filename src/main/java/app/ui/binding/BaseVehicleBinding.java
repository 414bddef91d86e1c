/*
 * Abstract data-binding base for a vehicle layout. It carries a RangeSetting status and an
 * ItemActionsCallback through abstract setters, keeps them in protected fields, and exposes an
 * optional nested DualItemBinding as header.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dashboard2.ItemActionsCallback;
import model.settings.RangeSetting;

public abstract class BaseVehicleBinding extends ViewDataBinding {
    /**
     * Nullable, so callers must check it before use.
     */
    @Nullable
    public final DualItemBinding header;

    protected RangeSetting mStatus;
    protected ItemActionsCallback mVehicle;

    protected BaseVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 DualItemBinding contentBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = contentBinding;
    }

    public abstract void setStatus(RangeSetting status);

    public abstract void setVehicle(ItemActionsCallback vehicle);
}
