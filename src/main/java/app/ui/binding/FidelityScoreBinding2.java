/*
 * Abstract data-binding base for a score widget layout. It holds seven view references and two
 * bindable variables, the enabled state and the score model. It declares setters for both
 * variables, for a subclass to implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.dse.recap3.DseHomeWidgetModel;
import meltaren.reply.eu.widgets.FidelityScoreWidget;

public abstract class FidelityScoreBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final FidelityScoreWidget scoreWidget;

  @NonNull
  public final TextView tertiaryLabel;

  @NonNull
  public final TextView titleView;

  /**
   * Boxed Boolean, so the variable can be null until a value is set.
   */
  @Nullable
  protected Boolean mEnabledState;

  @Nullable
  protected DseHomeWidgetModel mScoreState;

  /**
   * The parameter order differs from the field order (titleView and scoreWidget come first), so
   * callers must pass the views in this order and not in field order.
   */
  protected FidelityScoreBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView titleView, @NonNull FidelityScoreWidget scoreWidget,
      @NonNull FrameLayout container, @NonNull AppCompatImageView iconView,
      @NonNull TextView primaryLabel, @NonNull TextView secondaryLabel,
      @NonNull TextView tertiaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconView = iconView;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.scoreWidget = scoreWidget;
    this.tertiaryLabel = tertiaryLabel;
    this.titleView = titleView;
  }

  /**
   * Abstract; a subclass decides how a new value reaches the views.
   */
  public abstract void setEnabledState(@Nullable Boolean enabledState);

  public abstract void setScoreState(@Nullable DseHomeWidgetModel scoreState);
}
