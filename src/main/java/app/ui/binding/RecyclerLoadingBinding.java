/*
 * Abstract data-binding base for a layout with a RecyclerView and an optional included loading
 * layout. It holds the UiStateViewModel that setViewModel implementations store.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.UiStateViewModel;

public abstract class RecyclerLoadingBinding extends ViewDataBinding {
  /**
   * Nullable because the implementation passes null when no loading child is found.
   */
  @Nullable
  public final LoadingBinding loadingView;

  @NonNull
  public final RecyclerView recycler;

  protected UiStateViewModel viewModel;

  protected RecyclerLoadingBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, final LoadingBinding loadingView,
      final RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recycler = recycler;
  }

  public abstract void setViewModel(@Nullable UiStateViewModel viewModel);
}
