/*
 * Binds one text string into an AppCompatTextView held by a MaterialCardView root. setText stores
 * the value in the inherited text field and raises bit 0x1. o() takes and clears the dirty bits
 * under the lock and writes the text when 0x1 or the initial bit 0x2 is set. C() reports whether
 * any bit is still waiting for a pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.google.android.material.card.MaterialCardView;

import text.TextBinder;

public class MaterialCardBinding extends TextValueBinding {
    @Nullable
        private static final ViewDataBinding.i_2 sIncludes = null;
    @Nullable
        private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final AppCompatTextView cardTextView;
        // dirty flag
        private  long dirtyFlags = -1L;public MaterialCardBinding(f_2 bindingComponent,
            View root) {
        // The 2 matches the two slots read by the private constructor: 0 for the card and 1 for
        // its text view.
        this(bindingComponent, root, ViewDataBinding.H(bindingComponent, root, 2,
                 sIncludes, sViewsWithIds));
    }
    private MaterialCardBinding(f_2 bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.cardView = ((com.google.android.material.card.MaterialCardView) bindings[0]);
        this.cardView.setTag(null);
        this.cardTextView = ((androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.cardTextView.setTag(null);
        R(root);
        E();
    }

    @Override
    protected void o( ) {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setText that lands during this pass leaves
        // its bit set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textValue = text;

        // After a setText alone, the flags are 0x1, and 0x1 & 0x3 is non-zero, so the text is
        // applied. A null text is passed to TextBinder as is.
        if (((dirtyFlags & 0x3L) != 0)) {
            TextBinder.setText(this.cardTextView, textValue);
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
            // Assigns rather than ORs, so the all-ones start value, and any other bits set
            // earlier, are replaced by the single initial bit.
            dirtyFlags = 0x2L;
        }
        M();
    }

    @Override
    protected boolean I(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        // The field is written before the bit is raised, so any pass that sees 0x1 reads the new
        // text.
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        f(11);
        super.M();
    }

}
