/*
 * Abstract data-binding base for a layout with a title, a container, a guideline, an included
 * loading layout and a bottom bar of three MaterialButtons. A subclass constructor passes all of
 * these in once, and they are kept as final public fields. The view model sits in the protected
 * mViewModel field, which subclasses fill through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import fidelity.FidelityClubTermsActions;

public abstract class ContentBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LoadingBinding loadingBinding;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * Starts null and is written only by subclasses; nothing in this base class reads it.
   */
  protected FidelityClubTermsActions mViewModel;

  protected ContentBaseBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localFieldCount, @NonNull final MaterialButton firstButton,
      @NonNull final ConstraintLayout containerLayout, @NonNull final MaterialButton secondButton,
      @NonNull final Guideline guideline, @NonNull final LoadingBinding loadingBinding,
      @NonNull final TextView titleView, @NonNull final LinearLayout bottomBar,
      @NonNull final MaterialButton thirdButton) {
    // localFieldCount goes straight to ViewDataBinding, which sizes its per-field observer
    // tracking from it.
    super(bindingComponent, root, localFieldCount);
    this.firstButton = firstButton;
    this.containerLayout = containerLayout;
    this.secondButton = secondButton;
    this.guideline = guideline;
    this.loadingBinding = loadingBinding;
    this.titleView = titleView;
    this.bottomBar = bottomBar;
    this.thirdButton = thirdButton;
  }

  /**
   * Callers may pass null; how the value is stored and how the views are refreshed is up to each
   * subclass.
   */
  public abstract void setViewModel(@Nullable final FidelityClubTermsActions viewModel);
}
