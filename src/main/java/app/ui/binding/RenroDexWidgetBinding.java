/*
 * Binds a RenroDex widget card to two inputs. A RangeSetting drives the RenroDexDigitalWidget and
 * the header's second item. An ItemActionsCallback drives the header's first item and receives
 * clicks on the image. Setters and header changes set bits in a shared dirty mask under the object
 * lock. executeBindings takes and clears the mask, updates only the groups whose bits are set,
 * then always runs the header's own pending bindings. Invalidation, pending checks and the
 * lifecycle owner are all forwarded to the header.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickHandler;
import com.google.android.material.card.MaterialCardView;
import com.dorvera.easyway.R;
import app.dashboard2.ItemActionsCallback;
import model.settings.RangeSetting;
import meltaren.reply.eu.widgets.RenroDexDigitalWidget;

public class RenroDexWidgetBinding extends RenroDexWidgetBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    private final ImageView mboundView1;
    private final LinearLayoutCompat mboundView2;
    private final RenroDexDigitalWidget mboundView3;
    private final MaterialCardView mboundView4;
    private final View.OnClickListener mcallback1;
    private long mDirtyFlags;

    static {
        // Five binding slots; the header layout is included inside the view in slot 1, and its
        // binding is stored in slot 4.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"item_ext_dashboard_widget_header"}, new int[]{4}, new int[]{R.layout.item_ext_dashboard_widget_header});
        sViewsWithIds = null;
    }

    public RenroDexWidgetBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private RenroDexWidgetBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (DualItemBinding) objArr[4]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.header);
        MaterialCardView materialCardView = (MaterialCardView) objArr[0];
        // Slot 0 is the root card, held under the name mboundView4.
        this.mboundView4 = materialCardView;
        materialCardView.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[1];
        this.mboundView2 = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        RenroDexDigitalWidget renroDexDigitalWidget = (RenroDexDigitalWidget) objArr[2];
        this.mboundView3 = renroDexDigitalWidget;
        renroDexDigitalWidget.setTag(null);
        ImageView imageView = (ImageView) objArr[3];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        setRootTag(view);
        // One listener is created here and reused; executeBindings attaches it to the image only
        // on a full rebind.
        this.mcallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Only id 0 marks the header dirty, with bit 1; any other id returns false, so no rebind is
     * requested.
     */
    private boolean onHeaderChanged(DualItemBinding dashboardItemHeaderBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, so this reports true when only the header has
        // unapplied changes.
        return this.header.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 from the constructor with the full-rebind bit alone; the
            // header is invalidated separately right after.
            this.mDirtyFlags = 8L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onHeaderChanged((DualItemBinding) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.ui.binding.RenroDexWidgetBaseBinding
    public void setWidgetData(ItemActionsCallback itemActionsCallback) {
        this.widgetData = itemActionsCallback;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // app.ui.binding.RenroDexWidgetBaseBinding
    public void setWidgetState(RangeSetting rangeSetting) {
        this.widgetState = rangeSetting;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // callbacks.ClickHandler.ClickCallback
    public final void onClick(int i, View view) {
        boolean z;
        ItemActionsCallback itemActionsCallback = this.widgetData;
        if (itemActionsCallback != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            itemActionsCallback.onItemClick();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RangeSetting rangeSetting = this.widgetState;
        ItemActionsCallback itemActionsCallback = this.widgetData;
        // Flag 2 marks a widget state change, 4 a widget data change, 8 the initial full bind.
        long j2 = j & 10;
        String str = null;
        Double d3 = null;
        double d = 0.0d;
        boolean z = false;
        double d2;
        boolean z2;
        boolean z3;
        // Reached on a state change or a full rebind. With a null RangeSetting the widget gets min
        // 0, max 0, a null value and unit, is disabled, and is frozen because z stays false.
        if (j2 != 0) {
            if (rangeSetting != null) {
                z = rangeSetting.isValid();
                d = rangeSetting.getMaxValue();
                z2 = rangeSetting.isEnabled();
                d2 = rangeSetting.getMinValue();
                str = rangeSetting.getUnitOfMeasure();
                d3 = rangeSetting.getValue();
            } else {
                d3 = null;
                d2 = 0.0d;
                z2 = false;
            }
            // The widget is frozen exactly when the setting is not valid, so isValid true gives
            // setFrozen(false).
            z3 = !z;
        } else {
            d2 = 0.0d;
            z3 = false;
            z2 = false;
            str = null;
            d = 0.0d;
        }
        // Bits 4 and 8: a data change or a full rebind updates the header's first item.
        long j3 = j & 12;
        if (j2 != 0) {
            this.header.setSecondItem(rangeSetting);
            this.mboundView3.setMinValue(d2);
            this.mboundView3.setMaxValue(d);
            this.mboundView3.setCurrentValue(d3);
            this.mboundView3.setUnitOfMeasure(str);
            this.mboundView3.setFrozen(z3);
            this.mboundView3.setEnabled(z2);
        }
        if (j3 != 0) {
            this.header.setFirstItem(itemActionsCallback);
        }
        // Only a full rebind attaches the click listener, so it is set once after invalidateAll
        // rather than on every data change.
        if ((j & 8) != 0) {
            this.mboundView1.setOnClickListener(this.mcallback1);
        }
        // Runs on every pass, even when j is 0, so header changes flagged with bit 1 are applied
        // here even though no mask above tests that bit.
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
