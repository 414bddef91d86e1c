/*
 * Abstract data-binding base for a content screen with primary, secondary and action buttons, a
 * scroll view, a title, a guideline and an included loading layout. Each view is held in a final
 * field set once by the constructor. The view model is stored by the subclass's setViewModel and
 * read back through getViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import viewmodel.ContentViewModel;

public abstract class MainContentBinding extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final ConstraintLayout container;

  public final MaterialButton secondaryButton;

  public final Guideline guideline;

  public final LoadingBinding loadingLayout;

  public final ScrollView scrollView;

  public final MaterialButton actionButton;

  public final TextView titleText;

  /**
   * Null until a subclass assigns it, so getViewModel returns null before then.
   */
  protected ContentViewModel mViewModel;

  protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, ConstraintLayout container, MaterialButton secondaryButton,
      Guideline guideline, LoadingBinding loadingLayout, ScrollView scrollView,
      MaterialButton actionButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.container = container;
    this.secondaryButton = secondaryButton;
    this.guideline = guideline;
    this.loadingLayout = loadingLayout;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ContentViewModel viewModel);

  public ContentViewModel getViewModel() {
    return mViewModel;
  }
}
