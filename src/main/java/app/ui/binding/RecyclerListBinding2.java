/*
 * Binds a ConstraintLayout with a title TextView and a RecyclerView and has no variables to
 * observe. sViewsWithIds puts textView30 in slot 1 and rv in slot 2 of the objects array, and the
 * private constructor passes those two slots to RecyclerViewBinding. The dirty bits only record
 * the initial pass from E(), and o() clears them without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBinding2 extends RecyclerViewBinding {

    private static final ViewDataBinding.i_2 sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set. E() in the constructor replaces the value with 0x1.
     */
    private long dirtyFlags = -1L;

    public RecyclerListBinding2(@NonNull f_2 component, @NonNull View root) {
        this(component, root, H(component, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding2(f_2 component, View root, Object[] objects) {
        super(component, root, 0, (RecyclerView) objects[2], (TextView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);

        R(root);
        E();
    }

    @Override
    public boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void E() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        M();
    }

    /**
     * No fields are observed, so every change notice is reported as not handled.
     */
    @Override
    protected boolean I(int fieldId, Object object, int fieldValue) {
        return false;
    }

    static {
        sIncludes = null;

        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(com.dorvera.easyway.R.id.textView30, 1);
        sViewsWithIds.put(com.dorvera.easyway.R.id.rv, 2);
    }

    @Override
    protected void o() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
