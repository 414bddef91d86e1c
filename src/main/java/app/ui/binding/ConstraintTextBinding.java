/*
 * Data binding that shows one label string in a TextView under a ConstraintLayout root. setLabel
 * stores the value in the inherited label field and raises dirty bit 0x1. o() takes and clears all
 * dirty bits under the lock and writes the text when 0x1 or the initial bit 0x2 is set. E() seeds
 * bit 0x2, so the first pass writes the text even if setLabel was never called.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import text.TextBinder;

public class ConstraintTextBinding extends LabelValueBinding {
    @Nullable
        private static final ViewDataBinding.i_2 sIncludes = null;
    @Nullable
        private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView textView;
        // dirty flag
        private  long dirtyFlags = -1L;public ConstraintTextBinding(f_2 bindingComponent,
            View root) {
        // The 2 here matches the two array slots the private constructor reads: index 0 is the
        // root layout and index 1 is the text view.
        this(bindingComponent, root, ViewDataBinding.H(bindingComponent, root, 2,
                 sIncludes, sViewsWithIds));
    }
    private ConstraintTextBinding(f_2 bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.textView = ((android.widget.TextView) bindings[1]);
        this.textView.setTag(null);
        R(root);
        E();
    }

    @Override
    protected void o( ) {
        // Bits are copied and zeroed inside the lock, so a setter that runs during this pass sets
        // a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String labelValue = label;

        // 0x3 covers the label bit 0x1 and the initial bit 0x2. Right after construction
        // dirtyFlags is 0x2, so the text is set even while label is still null.
        if (((dirtyFlags & 0x3L) != 0)) {
            TextBinder.setText(this.textView, labelValue);
        }
    }

    @Override
    public boolean C() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void E() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        M();
    }

    @Override
    protected boolean I(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        // The value is stored before the bit is raised, so a pass that sees 0x1 reads the new
        // label.
        this.label = Label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        f(24);
        super.M();
    }

}
