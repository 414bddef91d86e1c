/*
 * Abstract data-binding base for a layout holding an action MaterialButton, a RecyclerView and a
 * SwipeRefreshLayout. A generated subclass supplies these views through the constructor and
 * implements setViewModel for the PagerData kept in the protected viewModel field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import pager.PagerData;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected PagerData viewModel;

  protected RecyclerRefreshBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, final MaterialButton actionButton,
      final RecyclerView recycler, final SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable PagerData viewModel);
}
