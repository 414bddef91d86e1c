/*
 * Abstract data-binding base that holds one RecyclerView and a PagerData model variable.
 * Subclasses supply setModel and decide how the model reaches the list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pager.PagerData;

public abstract class ListBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only through subclasses; it stays null until then.
   */
  protected PagerData mModel;

  protected ListBaseBinding2(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localFieldCount, @NonNull final RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable final PagerData model);
}
