/*
 * Binds a dashboard card that shows a range setting on an analog widget, with an included header
 * holding a vehicle item and the setting. Setters store a value, set its dirty bit under the
 * binding's lock and request a rebind. executeBindings then takes and clears the bits, pushes only
 * the affected values to the widget and the header, and finishes by running the header's own
 * bindings. Clicks on the action icon go to the vehicle callback when one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import callback.ClickHandler;
import app.dashboard2.ItemActionsCallback;
import meltaren.reply.eu.widgets.RenroDexAnalogWidget;
import model.settings.RangeSetting;

public class DashAnalogWidgetBinding extends BaseVehicleBinding implements ClickHandler.ClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final MaterialCardView rootCard;
    @NonNull
    private final LinearLayoutCompat contentLayout;
    @NonNull
    private final RenroDexAnalogWidget analogWidget;
    @NonNull
    private final ImageView actionIcon;

    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // Dirty Notifiers
    private long mDirtyFlags = -1L;

    static {
        //@formatter:off
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view in slot 1 includes the header layout; that header's binding lands in slot 4 of
        // the mapped bindings and is handed to the base class as header.
        sIncludes.setIncludes(1, new String[]{"item_ext_dashboard_widget_header"}, new int[]{4}, new int[]{com.dorvera.easyway.R.layout.item_ext_dashboard_widget_header});
        sViewsWithIds = null;
        //@formatter:on
    }


    public DashAnalogWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DashAnalogWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (DualItemBinding) bindings[4]
        );
        this.setContainedBinding(header);

        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);

        this.contentLayout = (LinearLayoutCompat) bindings[1];
        this.contentLayout.setTag(null);

        this.analogWidget = (RenroDexAnalogWidget) bindings[2];
        this.analogWidget.setTag(null);

        this.actionIcon = (ImageView) bindings[3];
        this.actionIcon.setTag(null);

        setRootTag(root);

        // listeners
        clickListener = new ClickHandler(this, 1);

        // initialize Dirty Flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means refresh everything and overwrites any pending bits. The header is
            // invalidated as well, so both rebind together.
            mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included header also counts, even when this binding's own bits are
        // clear.
        return header.hasPendingBindings();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((DualItemBinding) variable, fieldId);
        }
        return false;
    }

    private boolean onHeaderChanged(DualItemBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Marks a header change with bit 0x1. Any other field id from the header is
                // ignored and reported as no change.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setVehicle(@Nullable ItemActionsCallback Vehicle) {
        this.mVehicle = Vehicle;
        synchronized (this) {
            // Bit 0x4 tracks the vehicle. executeBindings reacts to it through the 0xc mask, which
            // only resets the header's first item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable RangeSetting Status) {
        this.mStatus = Status;
        synchronized (this) {
            // Bit 0x2 tracks the status. It drives both the widget update and the header's second
            // item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        // Vehicle != null
        boolean Vehicle = mVehicle != null;
        if (Vehicle) {
            ItemActionsCallback vehicleDelegate = mVehicle;
            vehicleDelegate.onItemClick();
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A setter called while bindings
            // run therefore sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // universal value variables
        RangeSetting Status = mStatus;
        ItemActionsCallback Vehicle = mVehicle;

        // dirty flag; bit 0x8 is set by invalidateAll and refreshes everything
        long statusDirtyFlags = dirtyFlags & 0xaL;
        String unitOfMeasure = null;
        Double currentValue = null;
        double maxValue = 0.0;
        boolean valid = false;
        double minValue;
        boolean enabled;
        boolean frozen;
        if (statusDirtyFlags != 0) {
            // With a null status the widget is cleared: no current value, minimum and maximum of
            // 0.0, no unit, disabled, and frozen because valid stays false.
            if (Status != null) {
                valid = Status.isValid();
                maxValue = Status.getMaxValue();
                enabled = Status.isEnabled();
                minValue = Status.getMinValue();
                unitOfMeasure = Status.getUnitOfMeasure();
                currentValue = Status.getValue();
            } else {
                currentValue = null;
                minValue = 0.0;
                enabled = false;
            }
            frozen = !valid;
        } else {
            // These values go unused when the status is clean; they exist only because Java
            // requires the locals to be definitely assigned.
            minValue = 0.0;
            frozen = false;
            enabled = false;
            unitOfMeasure = null;
            maxValue = 0.0;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            header.setFirstItem(Vehicle);
        }
        if (statusDirtyFlags != 0) {
            header.setSecondItem(Status);
            this.analogWidget.setMinValue(minValue);
            this.analogWidget.setMaxValue(maxValue);
            this.analogWidget.setCurrentValue(currentValue);
            this.analogWidget.setUnitOfMeasure(unitOfMeasure);
            this.analogWidget.setFrozen(frozen);
            this.analogWidget.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionIcon.setOnClickListener(clickListener);
        }
        // Runs the header's pending bindings after its items were set above.
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
