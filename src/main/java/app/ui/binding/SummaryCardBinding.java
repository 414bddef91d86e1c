/*
 * Abstract data-binding base for a summary card layout. It keeps a ConstraintLayout, a divider
 * View and title, subtitle and detail TextViews as final fields, which a generated subclass
 * supplies through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so callers can rely only on View methods.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  protected SummaryCardBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      final ConstraintLayout rootLayout, final View divider, final TextView titleText,
      final TextView subtitleText, final TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }
}
