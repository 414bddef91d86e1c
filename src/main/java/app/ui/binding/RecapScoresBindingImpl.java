/*
 * Binds a recap view model's three scores into three included score cards. The ConstraintLayout
 * root includes the same card layout three times, and each card is a child CardBinding whose title
 * and count this binding sets. setViewModel, invalidateAll and card changes each set a bit in
 * dirtyFlags. executeBindings takes and clears those bits, pushes titles and counts into the
 * cards, and then runs each card's own pending bindings in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvera.easyway.R;

import app.dse.recap3.DseRecapLastTripItemModel;

public class RecapScoresBindingImpl extends DataBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  // one bit per score card, 0x8 for the view model, 0x10 for the static titles
  private long dirtyFlags = -1;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The root takes slot 0 and the three includes fill slots 1 to 3, which is why mapBindings is
    // asked for four slots.
    sIncludes.setIncludes(0, new String[] {"partial_dse_recap_card_score", "partial_dse_recap_card_score", "partial_dse_recap_card_score"}, new int[] {1, 2, 3}, new int[] {R.layout.partial_dse_recap_card_score, R.layout.partial_dse_recap_card_score, R.layout.partial_dse_recap_card_score});
    sViewsWithIds = null;
  }

  public RecapScoresBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RecapScoresBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (app.ui.binding.CardBinding) bindings[2], (app.ui.binding.CardBinding) bindings[1], (app.ui.binding.CardBinding) bindings[3]
        );
    // Registering each card as a contained binding makes its changes arrive here as onFieldChange
    // calls with local field ids 0 to 2.
    setContainedBinding(this.contentA);
    setContainedBinding(this.contentB);
    setContainedBinding(this.contentC);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the titles bit is set, but the 0x18 mask includes it, so a full invalidation
        // rewrites titles, counts and the cards themselves.
        dirtyFlags = 0x10L;
    }
    contentB.invalidateAll();
    contentA.invalidateAll();
    contentC.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in any card also counts, since executeBindings runs the cards too.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (contentB.hasPendingBindings()) {
        return true;
    }
    if (contentA.hasPendingBindings()) {
        return true;
    }
    if (contentC.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeScoreCard1((app.ui.binding.CardBinding) object, fieldId);
      case 1 :
        return onChangeScoreCard2((app.ui.binding.CardBinding) object, fieldId);
      case 2 :
        return onChangeScoreCard3((app.ui.binding.CardBinding) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of the whole included binding
  private boolean onChangeScoreCard1(final CardBinding ScoreCard1, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeScoreCard2(final CardBinding ScoreCard2, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeScoreCard3(final CardBinding ScoreCard3, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contentB.setLifecycleOwner(lifecycleOwner);
    contentA.setLifecycleOwner(lifecycleOwner);
    contentC.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(
      @Nullable final DseRecapLastTripItemModel Model) {
    this.viewModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelFuelScore = 0;
    DseRecapLastTripItemModel viewModel = this.viewModel;
    int viewModelSafetyScore = 0;
    int viewModelVehicleScore = 0;

    // Either a new view model (0x8) or a full rebind (0x10) reads the scores, and with a null view
    // model all three stay 0. For example, flags of 0x8 give 0x8 & 0x18 = 0x8, so the counts are
    // rewritten while the 0x10 title step is skipped.
    if ((dirtyFlags & 0x18L) != 0) {
        if (viewModel != null) {
          // read viewModel.safetyScore
          viewModelSafetyScore = viewModel.getSafetyScore();
          // read viewModel.fuelScore
          viewModelFuelScore = viewModel.getFuelScore();
          // read viewModel.vehicleScore
          viewModelVehicleScore = viewModel.getVehicleScore();
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // contentA carries the vehicle index, contentB fuel and contentC safety, and the counts
      // below keep the same pairing.
      this.contentA.setTitle(getRoot().getResources().getString(R.string.index_vehicle));
      this.contentB.setTitle(getRoot().getResources().getString(R.string.index_fuel));
      this.contentC.setTitle(getRoot().getResources().getString(R.string.index_safety));
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.contentA.setCount(viewModelVehicleScore);
      this.contentB.setCount(viewModelFuelScore);
      this.contentC.setCount(viewModelSafetyScore);
    }
    // Card bits 0x1 to 0x4 trigger no setter above; they only lead to these calls, which apply
    // each card's pending bindings now.
    ViewDataBinding.executeBindingsOn(contentB);
    ViewDataBinding.executeBindingsOn(contentA);
    ViewDataBinding.executeBindingsOn(contentC);
  }
}
