/*
 * Data-binding holder for a vehicle plate checks layout with no bound variables: it only locates
 * the layout's views and passes them to ContentListBindingBase. Seventeen ids are mapped to slots
 * 1 to 17 of an 18-slot array, with slot 0 being the root. The constructor hands those views on in
 * the base constructor's parameter order. The dirty flag only records that a binding pass is
 * pending, and executeBindings does nothing but clear it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvera.easyway.R;

public class VehiclePlateChecksBinding extends ContentListBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must agree with the bindings indexes cast in the constructor; a
        // mismatch would give a ClassCastException or the wrong view.
        sViewsWithIds.put(R.id.loading, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.driverCardCheck, 3);
        sViewsWithIds.put(R.id.driverCardCheckTitle, 4);
        sViewsWithIds.put(R.id.driverCardCheckIcon, 5);
        sViewsWithIds.put(R.id.driverCardCheckDesc, 6);
        sViewsWithIds.put(R.id.smartPackCheck, 7);
        sViewsWithIds.put(R.id.smartPackCheckTitle, 8);
        sViewsWithIds.put(R.id.smartPackCheckIcon, 9);
        sViewsWithIds.put(R.id.smartPackCheckDesc, 10);
        sViewsWithIds.put(R.id.consentCheck, 11);
        sViewsWithIds.put(R.id.consentCheckTitle, 12);
        sViewsWithIds.put(R.id.consentCheckIcon, 13);
        sViewsWithIds.put(R.id.consentCheckDesc, 14);
        sViewsWithIds.put(R.id.vehiclePlate, 15);
        sViewsWithIds.put(R.id.vehiclePlateTitle, 16);
        sViewsWithIds.put(R.id.vehiclePlateDesc, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public VehiclePlateChecksBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private VehiclePlateChecksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so the consent views from
        // slots 11 to 14 come first and the plate views from 15 to 17 come last. Slot 1 is wrapped
        // with LoadingBinding.bind when found and passed as null when absent.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , bindings[1] != null ? LoadingBinding.bind((View) bindings[1]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so invalidateAll just marks a pass as pending;
                // hasPendingBindings then reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
