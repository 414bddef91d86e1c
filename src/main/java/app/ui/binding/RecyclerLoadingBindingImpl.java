/*
 * Shows the view model's status message on the RecyclerView by observing a StateFlow. setViewModel
 * stores the model and requests a rebind. executeBindings reads getStatusMessage() and registers
 * that flow as local field 0, so new values come back through onFieldChange. It then hands the
 * current value to VisibilityBinder.bindUiState along with the recycler. Bits 0x1, 0x2 and 0x4
 * mark a flow emission, a new view model and a full rebind, and any of them reruns the whole pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvera.easyway.R;

import adapters.VisibilityBinder;
import kotlinx.coroutines.flow.StateFlow;
import adapter.StatusMessage;
import viewmodel.UiStateViewModel;

public class RecyclerLoadingBindingImpl extends RecyclerLoadingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  // 0x1 for the ui state flow, 0x2 for the view model, 0x4 for a full rebind
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The loading include is found by id into slot 2, while the recycler, which carries binding
    // expressions, is found through its layout tag into slot 1.
    sViewsWithIds.put(R.id.loading, 2);
  }

  public RecyclerLoadingBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RecyclerLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , bindings[2] != null ? app.ui.binding.LoadingBinding.bind((View) bindings[2]) : null
        , (RecyclerView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clearing the tags removes the markers that mapBindings used to locate these views.
    this.recycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUiStateFlow((StateFlow<StatusMessage>) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for any change of the observed flow
  private boolean onChangeViewModelUiStateFlow(
      final StateFlow<StatusMessage> viewModelUiStateFlow,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(
      @Nullable final UiStateViewModel Model) {
    this.viewModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    UiStateViewModel viewModel = this.viewModel;
    StatusMessage viewModelUiStateFlowValue = null;
    StateFlow<StatusMessage> viewModelUiStateFlow = null;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read viewModel.getStatusMessage()
          viewModelUiStateFlow = viewModel.getStatusMessage();
        }
        // Moves the observation of local field 0 to the current flow; when there is no view model
        // the flow is null and nothing stays registered.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelUiStateFlow);

        if (viewModelUiStateFlow != null) {
          // read viewModel.getUiState().getValue()
          viewModelUiStateFlowValue = viewModelUiStateFlow.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
          // With no view model or no flow the value stays null, and bindUiState receives null.
          VisibilityBinder.bindUiState(this.recycler, viewModelUiStateFlowValue);
    }
  }
}
