/*
 * Binds a Vehicle to a row that shows a colored icon, the vehicle's name and its VIN. setItem
 * stores the vehicle and sets bit 1, and invalidateAll sets bit 2. executeBindings acts on either
 * bit: it reads the color, name and VIN and pushes them to the three views. A missing vehicle or
 * color produces null texts and color 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ImageBindingAdapters;
import app.model.Vehicle;
import meltaren.reply.eu.enums.Colors;

public class ColorLabelBinding extends ProgramItemBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final LinearLayoutCompat rootLayout;
   private final AppCompatImageView colorIcon;
   private final TextView titleText;
   private final TextView valueText;
   private long pendingFlags;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Only slot 4 is found by ID. Slots 0–3 are the root, the icon and the two text views, and
      // the constructor clears their tags.
      sViewsWithIds.put(com.dorvera.easyway.R.id.appCompatImageView4, 4);
   }

   public ColorLabelBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private ColorLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The slot-4 image goes to the superclass. The icon and the two texts in slots 1–3 are kept
      // in this class's own fields.
      super(bindingComponent, root, 0, (AppCompatImageView) bindings[4]);
      this.pendingFlags = -1L;
      this.rootLayout = (LinearLayoutCompat) bindings[0];
      this.rootLayout.setTag((Object) null);
      this.colorIcon = (AppCompatImageView) bindings[1];
      this.colorIcon.setTag((Object) null);
      this.titleText = (TextView) bindings[2];
      this.titleText.setTag((Object) null);
      this.valueText = (TextView) bindings[3];
      this.valueText.setTag((Object) null);
      this.setRootTag(root);
      // Overwrites the -1 set above with 2, so the first pass binds whatever item is set at that
      // point.
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.pendingFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setItem(Vehicle item) {
      this.item = item;
      synchronized(this) {
         this.pendingFlags |= 1L;
      }

      this.notifyPropertyChanged(26);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      Vehicle item = this.item;
      String name = null;
      // Mask 3 covers the item bit (1) and the invalidate-all bit (2). After invalidateAll alone,
      // for example, 2 & 3 = 2, so the views are still refreshed even if no item was ever set.
      long itemFlags = dirtyFlags & 3L;
      int color = 0;
      Colors colors = null;
      String vin;
      if (itemFlags != 0L) {
         // With a null item, name, vin and colors all stay null and color stays 0. Both texts are
         // then set to null and the icon receives 0.
         if (item != null) {
            colors = item.getColor();
            name = item.getName();
            vin = item.getVin();
         } else {
            vin = null;
         }

         // A vehicle without a color also leaves color at 0, while its name and VIN are still
         // shown.
         if (colors != null) {
            color = colors.toColor();
         }
      } else {
         vin = null;
      }

      // The same mask is tested again, so the views are only written when the item or the
      // invalidation bit was dirty.
      if (itemFlags != 0L) {
         ImageBindingAdapters.setColor(this.colorIcon, color);
         TextViewBindingAdapter.setText(this.titleText, name);
         TextViewBindingAdapter.setText(this.valueText, vin);
      }

   }
}
