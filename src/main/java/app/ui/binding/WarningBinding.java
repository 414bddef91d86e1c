/*
 * Data binding for a warning row that shows a label in a TextView next to a warning image.
 * setLabel stores the text and sets a dirty bit. o() takes and clears the flags under the object
 * lock and rebinds the text whenever the label bit or the full-rebind bit is set. The image is
 * only referenced, never updated here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBinder;

public class WarningBinding extends ItemTextBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps imgWarning to slot 2 of the bindings array, which the constructor reads as the image.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.dorvera.easyway.R.id.imgWarning, 2);
    }
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;
    public WarningBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    /**
     * Slot 0 is the root layout and slot 1 the text. The 0 passed to super means no observed local
     * fields. The image's tag is not cleared here, unlike the root and text.
     */
    private WarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        R(root);
        E();
    }

    @Override
    public boolean C() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets only the full-rebind bit 0x2, so the first o() pass binds the current label even if
     * setLabel was never called.
     */
    @Override
    public void E() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        M();
    }

    @Override
    protected boolean I(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        f(2);
        super.M();
    }

    /**
     * The flags are snapshotted and cleared under the lock. Then either bit 0x1 (label changed) or
     * bit 0x2 (full rebind) sends the current label, possibly null, to bindText.
     */
    @Override
    protected void o() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = this.label;

        if ((dirtyFlags & 0x3L) != 0) {

            TextBinder.bindText(this.text, label);
        }
    }
}
