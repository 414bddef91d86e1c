/*
 * Binds a single MaterialButton to a ButtonData value, copying its enabled state, text and style
 * onto the button. setButtonData sets a dirty bit and requests a rebind. executeBindings reads and
 * clears the bits under the same lock and writes to the view only when a bit was set. The
 * constructor forces one full pass through invalidateAll, so the button is set up even before any
 * data arrives.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import buttons.ButtonData;
import app.widgets.ButtonStyle;
import styleadapters.StyleAdapter;
import text.TextBinder;

public class ButtonBinding extends BaseButtonBinding {

    private final MaterialButton button;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bitmask of pending changes, guarded by synchronized(this); 1 means new button data and 2
     * means a full rebind.
     */
    private long mDirtyFlags;

    public ButtonBinding(DataBindingComponent dataBindingComponent, View view) {
        // One binding slot is mapped, and it holds the root button itself.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0);
        // Starts with every bit set; invalidateAll below replaces this with the full-rebind bit
        // alone.
        this.mDirtyFlags = -1L;
        MaterialButton materialButton = (MaterialButton) objArr[0];
        this.button = materialButton;
        materialButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.ui.binding.BaseButtonBinding
    public void setButtonData(ButtonData buttonData) {
        this.buttonData = buttonData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        ButtonStyle buttonStyle;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Reading and clearing in one locked step means a setter racing this pass either has
            // its bit consumed here or leaves it for the next pass.
            this.mDirtyFlags = 0L;
        }
        boolean z = false;
        ButtonData buttonData = this.buttonData;
        // Flag 1 marks a button data change, 2 the initial full bind.
        long j2 = j & 3;
        String str = null;
        // With null data the defaults apply: the button is disabled and gets null text and a null
        // style.
        if (j2 != 0 && buttonData != null) {
            z = buttonData.isEnabled();
            buttonStyle = buttonData.getStyle();
            str = buttonData.getText();
        } else {
            buttonStyle = null;
        }
        if (j2 != 0) {
            this.button.setEnabled(z);
            TextBinder.setText(this.button, str);
            StyleAdapter.applyStyle(this.button, buttonStyle);
        }
    }
}
