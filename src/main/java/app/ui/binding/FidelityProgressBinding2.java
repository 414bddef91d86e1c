/*
 * Switches a fidelity-progress card between two states depending on whether a
 * FidelityProgramProgress is at the top level. One state shows the score and level-progress
 * widgets; the other shows the icon. setProgress stores the progress and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings reacts to either bit through mask 3. The two widgets
 * always receive the opposite boolean from the icon.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.VisibilityAdapter;
import adapters.VisibilityBinder;
import meltaren.reply.eu.models.dse.FidelityProgramProgress;
import meltaren.reply.eu.widgets.FidelityLevelProgressWidget;
import meltaren.reply.eu.widgets.FidelityScoreWidget;

public class FidelityProgressBinding2 extends FidelityProgressBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final FrameLayout rootFrame;
   private long pendingFlags;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Slots 4 and 5 are found by ID. Slots 1–3 are the score widget, level widget and icon,
      // whose tags the constructor clears.
      sViewsWithIds.put(com.dorvera.easyway.R.id.tvActualLevel, 4);
      sViewsWithIds.put(com.dorvera.easyway.R.id.tvDrivenDistance, 5);
   }

   public FidelityProgressBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   private FidelityProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass receives slots 1, 3, 2, 4, 5 in that order, so the level widget comes
      // before the icon even though their slots are the other way round.
      super(bindingComponent, root, 0, (FidelityScoreWidget) bindings[1], (FidelityLevelProgressWidget) bindings[3], (AppCompatImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
      this.pendingFlags = -1L;
      this.rootFrame = (FrameLayout) bindings[0];
      this.rootFrame.setTag((Object) null);
      this.scoreWidget.setTag((Object) null);
      this.levelProgressWidget.setTag((Object) null);
      this.iconImage.setTag((Object) null);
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
         this.pendingFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setProgress(FidelityProgramProgress progress) {
      this.progress = progress;
      synchronized(this) {
         this.pendingFlags |= 1L;
      }

      this.notifyPropertyChanged(12);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      FidelityProgramProgress progress = this.progress;
      // Mask 3 means a full invalidation also recomputes visibility. With no progress set, this
      // gives the not-top-level case.
      long progressFlags = dirtyFlags & 3L;
      boolean topLevel = false;
      boolean notTopLevel = false;
      if (progressFlags != 0L) {
         if (progress != null) {
            // A null progress leaves topLevel false. The widgets then receive true and the icon
            // receives false.
            topLevel = progress.isTopLevel();
         }

         // For example, if isTopLevel() returns true, notTopLevel becomes false. The score and
         // level widgets receive false and the icon receives true.
         notTopLevel = !topLevel;
      }

      if (progressFlags != 0L) {
         VisibilityAdapter.setVisible(this.scoreWidget, notTopLevel);
         VisibilityAdapter.setVisible(this.levelProgressWidget, notTopLevel);
         // The icon goes through a different helper class from the two widgets, but it receives
         // the opposite boolean from them.
         VisibilityBinder.setVisible(this.iconImage, topLevel);
      }

   }
}
