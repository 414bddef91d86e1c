/*
 * Data-binding implementation that forwards clicks on three material buttons to the current
 * ContentViewModel. The constructor fills a nine-slot array with mapBindings and hands the views
 * to the superclass. It then creates three ClickHandler listeners numbered 1 to 3 and invalidates
 * everything. pendingFlags is a bit set: 1 means the view model was replaced and 2 means full
 * invalidation. executeBindings attaches the listeners only when bit 2 is set. onClick chooses the
 * view-model method from the listener's number.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import callback.ClickHandler;
import viewmodel.ContentViewModel;

public class ClickableButtonsBinding extends MainContentBinding implements ClickHandler.ClickCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   /**
    * Maps IDs of views that are found only by ID to array slots 4–8. The constructor clears the
    * tags on slots 0–3.
    */
   private static final SparseIntArray sViewsWithIds;
   private final ConstraintLayout rootLayout;
   private final View.OnClickListener clickListener1;
   private final View.OnClickListener clickListener2;
   private final View.OnClickListener clickListener3;
   private long pendingFlags;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(com.dorvera.easyway.R.id.loading, 4);
      sViewsWithIds.put(com.dorvera.easyway.R.id.tvWelcomeBack, 5);
      sViewsWithIds.put(com.dorvera.easyway.R.id.scrollView6, 6);
      sViewsWithIds.put(com.dorvera.easyway.R.id.constraintLayout2, 7);
      sViewsWithIds.put(com.dorvera.easyway.R.id.guideline, 8);
   }

   public ClickableButtonsBinding(DataBindingComponent bindingComponent, View root) {
      // 9 is the length of the bindings array, covering slots 0 to 8.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private ClickableButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 4 is an included loading layout. It is wrapped by LoadingBinding only when the view
      // exists, and is otherwise passed as null.
      super(bindingComponent, root, 0, (MaterialButton) bindings[3], (ConstraintLayout) bindings[7], (MaterialButton) bindings[2], (Guideline) bindings[8], bindings[4] != null ? LoadingBinding.bind((View) bindings[4]) : null, (ScrollView) bindings[6], (MaterialButton) bindings[1], (TextView) bindings[5]);
      // -1 marks every bit dirty, but only until invalidateAll at the end of the constructor
      // overwrites it with 2.
      this.pendingFlags = -1L;
      // The tags that mapBindings used to find these views are cleared once the views are stored.
      this.primaryButton.setTag((Object) null);
      this.secondaryButton.setTag((Object) null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag((Object) null);
      this.actionButton.setTag((Object) null);
      this.setRootTag(root);
      // These numbers are the source IDs that onClick switches on: 3 calls the primary handler, 2
      // the secondary one and 1 the action one.
      this.clickListener3 = new ClickHandler(this, 3);
      this.clickListener2 = new ClickHandler(this, 2);
      this.clickListener1 = new ClickHandler(this, 1);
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
         // The flags are assigned rather than ORed. Bit 2 is the only bit executeBindings acts on,
         // so the next pass will reattach all three listeners.
         this.pendingFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // This binding observes no fields, so a field change never triggers a rebind.
      return false;
   }

   @Override
   public void setViewModel(ContentViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         // Bit 1 records the new view model, but executeBindings does not test it. The listeners
         // need no rebinding because onClick reads mViewModel each time a click arrives.
         this.pendingFlags |= 1L;
      }

      this.notifyPropertyChanged(27);
      super.requestRebind();
   }

   @Override
   public final void onClick(int sourceId, View callbackArg_0) {
      // The view model is read once, at click time. A click with no view model set, or with a
      // source ID other than 1 to 3, does nothing.
      ContentViewModel viewModel = this.mViewModel;
      boolean hasViewModel;
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId == 3) {
               hasViewModel = false;
               if (viewModel != null) {
                  hasViewModel = true;
               }

               if (hasViewModel) {
                  viewModel.onPrimaryButtonClick();
               }
            }
         } else {
            hasViewModel = false;
            if (viewModel != null) {
               hasViewModel = true;
            }

            if (hasViewModel) {
               viewModel.onSecondaryButtonClick();
            }
         }
      } else {
         hasViewModel = false;
         if (viewModel != null) {
            hasViewModel = true;
         }

         if (hasViewModel) {
            viewModel.onActionButtonClick();
         }
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are copied and cleared under the lock. A change that arrives during this pass
         // therefore sets fresh bits for another rebind instead of being lost.
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      if ((dirtyFlags & 2L) != 0L) {
         this.primaryButton.setOnClickListener(this.clickListener3);
         this.secondaryButton.setOnClickListener(this.clickListener2);
         this.actionButton.setOnClickListener(this.clickListener1);
      }

   }
}
