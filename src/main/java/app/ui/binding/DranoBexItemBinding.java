/*
 * Binds a list-item layout containing a RecyclerView and a label to a TripInfoWidgetCallbacks
 * object, observing two of its LiveData values: the loading flag, which picks the label's text
 * colour, and the date text, which becomes the label's text. Setting the callbacks or a LiveData
 * change sets a bit in mDirtyFlags; executeBindings copies the mask, re-reads only what changed
 * and re-registers the observers. The bits are 0x1 for a loading change, 0x2 for a date change,
 * 0x4 for new callbacks and 0x8 for a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvera.easyway.R;

import app.tripinfo.TripInfoWidgetCallbacks;
import text.TextBinder;

public class DranoBexItemBinding extends RecyclerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives the RecyclerView a fixed slot 2 in the array built by mapBindings; slot 0 is the
        // root and slot 1 the label.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;
    // Used to save the dirty-state
    private long mDirtyFlags = -1L;

    public DranoBexItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DranoBexItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to the superclass is the number of observed local fields: field 0 is the
        // loading LiveData and field 1 the date LiveData, matching the switch in onFieldChange.
        super(bindingComponent, root, 2, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.lblEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        switch (localFieldId) {
        case 0:
            return onChangeEnabled((LiveData<Boolean>) object, sourceId);
        case 1:
            return onChangeDateText((LiveData<String>) object, sourceId);
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> Enabled, int fieldId) {
        // Only a notification with field id 0, meaning the LiveData value itself changed, marks
        // the bit; any other id returns false and is reported as no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateText(LiveData<String> DateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable TripInfoWidgetCallbacks Callbacks) {
        // A new callbacks object sets 0x4, which lies in both 0xd and 0xe, so both the colour and
        // the text are recomputed from the new object's LiveData.
        this.adapterData = Callbacks;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> adapterDataEnabledEnabled = null;
        Boolean adapterDataEnabledValue = null;
        LiveData<String> adapterDataDateText = null;
        String adapterDataDateText1 = null;
        TripInfoWidgetCallbacks adapterData = this.adapterData;
        boolean adapterDataEnabled = false;
        int enabledViewColorAlmostLightGrey = 0;

        // 0xf is the union of all four input bits, so nothing is read when none of them is set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (adapterData != null) {
                        adapterDataEnabledEnabled = adapterData.getLoading();
                    }
                    // Runs even when the callbacks or getLoading give null, so local field 0 is
                    // switched to the current LiveData, or cleared when there is none.
                    updateLiveDataRegistration(0, adapterDataEnabledEnabled);

                    if (adapterDataEnabledEnabled != null) {
                        adapterDataEnabledValue = adapterDataEnabledEnabled.getValue();
                    }
                    // safeUnbox turns a missing or null value into false, so with no callbacks the
                    // label gets almostLightGrey; true selects white.
                    adapterDataEnabled = ViewDataBinding.safeUnbox(adapterDataEnabledValue);
                    if ((dirtyFlags & 0xdL) != 0) {
                        if (adapterDataEnabled) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                    }
                    enabledViewColorAlmostLightGrey = ViewDataBinding.getColorFromResource(this.lblEmpty, adapterDataEnabled ? R.color.white : R.color.almostLightGrey);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (adapterData != null) {
                        adapterDataDateText = adapterData.getDate();
                    }
                    updateLiveDataRegistration(1, adapterDataDateText);

                    if (adapterDataDateText != null) {
                        adapterDataDateText1 = adapterDataDateText.getValue();
                    }
            }
        }
        // Example: a date LiveData change sets only 0x2; 0x2 & 0xd is zero, so the colour is left
        // alone and only the text below is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            this.lblEmpty.setTextColor(enabledViewColorAlmostLightGrey);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextBinder.setText(this.lblEmpty, adapterDataDateText1);
        }
    }
}
