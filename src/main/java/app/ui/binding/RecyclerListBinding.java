/*
 * Abstract data-binding base for a list screen, holding a button, a RecyclerView, a message view
 * and one bindable list view model. A subclass implements how that model is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import viewmodels.ListViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageView;

  /**
   * Set by the subclass's setViewModel; it stays null until then.
   */
  @Nullable
  protected ListViewModel mViewModel;

  protected RecyclerListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialButton button, @NonNull RecyclerView recyclerView,
      @NonNull TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.messageView = messageView;
  }

  public abstract void setViewModel(@Nullable ListViewModel viewModel);

  /**
   * Returns null if no view model has been set yet.
   */
  public ListViewModel getViewModel() {
    return mViewModel;
  }
}
