/*
 * Abstract data-binding base for a trend score layout with an icon and two text labels. It holds
 * the bound valueText, score and trend values as protected fields. Subclasses implement
 * setValueText and setScore, while this class declares no setter for trend.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import meltaren.reply.eu.enums.dse.ScoreTrend;

public abstract class TrendScoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView trendIcon;

  @NonNull
  public final AppCompatTextView valueLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  protected String valueText;

  /**
   * A primitive int, so it reads 0 until a value is assigned.
   */
  protected int score;

  protected ScoreTrend trend;

  protected TrendScoreBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, final AppCompatImageView trendIcon,
      final AppCompatTextView valueLabel, final AppCompatTextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trendIcon = trendIcon;
    this.valueLabel = valueLabel;
    this.titleLabel = titleLabel;
  }

  public abstract void setValueText(@Nullable String valueText);

  public abstract void setScore(int score);
}
