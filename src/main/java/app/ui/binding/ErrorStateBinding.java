/*
 * Data binding for a layout that has no binding variables. It exists to hand nine views to the
 * superclass fields: a loading include, a guideline, two images, two texts and a button. The
 * constructor maps the views by ID, passes slots 2–8 to the superclass, clears the tags on the
 * root and content layouts and invalidates. executeBindings has no expressions to evaluate, so a
 * pass only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class ErrorStateBinding extends ButtonCardBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final RelativeLayout rootLayout;
   private final ConstraintLayout contentLayout;
   private long pendingFlags;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Slot 2 is an included loading layout. Slots 3–8 are plain views found by ID, and slots 0–1
      // are the two layouts that the constructor keeps itself.
      sViewsWithIds.put(com.dorvera.easyway.R.id.loading, 2);
      sViewsWithIds.put(com.dorvera.easyway.R.id.guideline26, 3);
      sViewsWithIds.put(com.dorvera.easyway.R.id.iv_iveco_logo, 4);
      sViewsWithIds.put(com.dorvera.easyway.R.id.iv_no_connection, 5);
      sViewsWithIds.put(com.dorvera.easyway.R.id.tv_iveco_on_unavailable_title, 6);
      sViewsWithIds.put(com.dorvera.easyway.R.id.tv_iveco_on_unavailable_desc, 7);
      sViewsWithIds.put(com.dorvera.easyway.R.id.bntRetry, 8);
   }

   public ErrorStateBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private ErrorStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass arguments do not follow slot order. They are passed as slot 8 (bntRetry),
      // 3, 4, 5, then 2 wrapped as LoadingBinding when present, then 7 and 6.
      super(bindingComponent, root, 0, (MaterialButton) bindings[8], (Guideline) bindings[3], (ImageView) bindings[4], (AppCompatImageView) bindings[5], bindings[2] != null ? LoadingBinding.bind((View) bindings[2]) : null, (TextView) bindings[7], (TextView) bindings[6]);
      this.pendingFlags = -1L;
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag((Object) null);
      this.contentLayout = (ConstraintLayout) bindings[1];
      this.contentLayout.setTag((Object) null);
      this.setRootTag(root);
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
         // A single bit is enough, because no variables can be set and full invalidation is the
         // only dirty state.
         this.pendingFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      // There is nothing to write to the views. Clearing the flag makes hasPendingBindings return
      // false after the pass.
      synchronized(this) {
         this.pendingFlags = 0L;
      }

   }
}
