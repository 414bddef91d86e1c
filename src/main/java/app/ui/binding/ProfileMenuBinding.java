/*
 * Concrete data binding for the bottom sheet menu. The public constructor maps the root's views
 * into nineteen slots, and the private constructor hands them to the BottomSheetMenuBinding
 * fields. With no variables or observable fields, a dirty flag is the only state: E() sets it to 1
 * and calls M(), o() clears it, and C() reports whether it is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileMenuBinding extends BottomSheetMenuBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Eighteen ids mapped to slots 1 to 18; slot 0 is left for the root layout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.dorvera.easyway.R.id.handle, 1);
        viewsWithIds.put(com.dorvera.easyway.R.id.user_initials, 2);
        viewsWithIds.put(com.dorvera.easyway.R.id.user_name_surname, 3);
        viewsWithIds.put(com.dorvera.easyway.R.id.user_email, 4);
        viewsWithIds.put(com.dorvera.easyway.R.id.nestedScroll, 5);
        viewsWithIds.put(com.dorvera.easyway.R.id.logout, 6);
        viewsWithIds.put(com.dorvera.easyway.R.id.user_settings, 7);
        viewsWithIds.put(com.dorvera.easyway.R.id.notifications, 8);
        viewsWithIds.put(com.dorvera.easyway.R.id.imgBell, 9);
        viewsWithIds.put(com.dorvera.easyway.R.id.imgBadge, 10);
        viewsWithIds.put(com.dorvera.easyway.R.id.feedback, 11);
        viewsWithIds.put(com.dorvera.easyway.R.id.divider, 12);
        viewsWithIds.put(com.dorvera.easyway.R.id.home, 13);
        viewsWithIds.put(com.dorvera.easyway.R.id.app_settings, 14);
        viewsWithIds.put(com.dorvera.easyway.R.id.manage_connections, 15);
        viewsWithIds.put(com.dorvera.easyway.R.id.bundle_update, 16);
        viewsWithIds.put(com.dorvera.easyway.R.id.tc, 17);
        viewsWithIds.put(com.dorvera.easyway.R.id.about, 18);
    }

    public ProfileMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: the root slot plus the eighteen ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private ProfileMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order. For example, about
        // is slot 18 and is passed first, app_settings from slot 14 comes second, and the root
        // from slot 0 goes in tenth as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // rootLayout is slot 0, so this clears the inflation tag on the root before setRootTag
        // registers this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones value with 1.
        E();
    }

    @Override
    public boolean C() {
        synchronized(this) {
            // Both the initial all-ones value and the 1 set by E() count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void E() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        M();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered (count 0), so no field change ever marks this
        // binding dirty.
        return false;
    }

    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    @Override
    protected void o() {
        synchronized(this) {
            // After this, C() returns false until E() runs again.
            mDirtyFlags = 0;
        }
    }
}
