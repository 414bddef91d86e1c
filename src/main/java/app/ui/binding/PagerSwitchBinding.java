/*
 * Binds a layout that holds a motion switch and a ViewPager2 and has no binding expressions, so
 * its binding cycle only tracks and clears a dirty flag. The views are found by id into three
 * slots, root first, and passed to the MainPagerBinding base. setViewModel stores the pager data
 * without setting a dirty bit or requesting a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.SUPMotionSwitch;

import pager.PagerData;

public class PagerSwitchBinding extends MainPagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  private long dirtyFlags;
  private final ConstraintLayout root;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Slot 0 is the root; the switch and the pager take slots 1 and 2 of the three mapped.
    sparseIntArray.put(R.id.pager_switch, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  public PagerSwitchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PagerSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, 0, (SUPMotionSwitch) views[1], (ViewPager2) views[2]);
    this.dirtyFlags = -1L;
    ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
    this.root = constraintLayout;
    constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 is the only flag used; executeBindings has no views to update and just clears it.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setViewModel(PagerData viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }
}
