/*
 * Data binding for a layout rooted in a LinearLayoutCompat that shows a title built from a
 * RangeSetting and offers one clickable icon. setSecondItem raises bit 0x1 and setFirstItem raises
 * bit 0x2. o() rebuilds the title on 0x1 or the initial bit 0x4, and installs the icon listener
 * only on the initial pass. A click on the icon goes through onClick, which calls onItemLongClick
 * on the ItemActionsCallback held in firstItem, if one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import callback.ClickHandler;
import app.dashboard2.ItemActionsCallback;
import formatting.Formats;
import model.settings.RangeSetting;
import text.TextBinder;

public class VehicleItemBinding extends DualItemBinding implements ClickHandler.ClickCallback {
    @Nullable
        private static final ViewDataBinding.i_2 sIncludes = null;
    @Nullable
        private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final LinearLayoutCompat rootLayout;
    // Views
    @NonNull
    private final ImageView iconImage;
    // reusable callbacks
    private final View.OnClickListener clickListener;
        // dirty flag
        private  long dirtyFlags = -1L;public VehicleItemBinding(f_2 bindingComponent,
            View root) {
        // The 3 matches the slots read below: 0 is the root, 1 is the title text handed to the
        // superclass, and 2 is the icon.
        this(bindingComponent, root, ViewDataBinding.H(bindingComponent, root, 3,
                 sIncludes, sViewsWithIds));
    }
    private VehicleItemBinding(f_2 bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                );
        this.rootLayout = ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]);
        this.rootLayout.setTag(null);
        this.iconImage = ((android.widget.ImageView) bindings[2]);
        this.iconImage.setTag(null);
        this.titleView.setTag(null);
        R(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        E();
    }

    @Override
    protected void o( ) {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RangeSetting secondItem = this.secondItem;
        java.lang.String secondItemItemIdDisplayName = null;
        java.lang.String secondItemItemId = null;
        java.lang.String secondItemItemIdDisplayNameItemIdDisplayName = null;

        // Mask 0x5 is the second-item bit plus the initial bit. The first-item bit 0x2 is left out
        // because firstItem is read at click time, not during a pass.
        if (((dirtyFlags & 0x5L) != 0)) {
            // With a null secondItem, name and id both stay null and are still passed to
            // Formats.format, so the title gets whatever that method returns for two nulls.
            if (secondItem  != null) {
                // read secondItem.displayName
                secondItemItemIdDisplayName = secondItem.getName();
                // read secondItem.itemId
                secondItemItemId = secondItem.getId();
            }
            secondItemItemIdDisplayNameItemIdDisplayName = secondItemItemIdDisplayName;
            // secondItemItemId is reused to hold the formatted result, and that result is what the
            // title receives below.
            secondItemItemId = Formats.format(secondItemItemId, secondItemItemIdDisplayNameItemIdDisplayName);
        }
        // Only the first pass, bit 0x4, attaches the listener. Later passes leave the icon's
        // listener as it is.
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBinder.setText(this.titleView, secondItemItemId);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // firstItem != null
        boolean firstItemJavaLangObjectNull = false;
        // firstItem
        ItemActionsCallback firstItem = this.firstItem;


        // firstItem is read when the click happens, so a value set after binding is used without
        // rerunning o().
        firstItemJavaLangObjectNull = (firstItem) != (null);
        if (firstItemJavaLangObjectNull) {



            firstItem.onItemLongClick();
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
            // Assigns only 0x4, so the first pass sets the listener and, through mask 0x5, also
            // writes the title, even before any item is set.
            dirtyFlags = 0x4L;
        }
        M();
    }

    @Override
    protected boolean I(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFirstItem(@Nullable ItemActionsCallback FirstItem) {
        this.firstItem = FirstItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        f(10);
        super.M();
    }

    @Override
    public void setSecondItem(@Nullable RangeSetting SecondItem) {
        // Stored before bit 0x1 is raised, so the pass that sees the bit reads this item.
        this.secondItem = SecondItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        f(12);
        super.M();
    }

}
