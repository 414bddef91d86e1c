/*
 * Abstract data-binding base for a fidelity progress layout. It holds final references to a score
 * widget, a level progress widget, an icon and two text views, plus the progress model last given
 * to it. Subclasses set the model through setProgress.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import meltaren.reply.eu.models.dse.FidelityProgramProgress;
import meltaren.reply.eu.widgets.FidelityLevelProgressWidget;
import meltaren.reply.eu.widgets.FidelityScoreWidget;

public abstract class FidelityProgressBinding extends ViewDataBinding {
  public final FidelityScoreWidget scoreWidget;

  public final FidelityLevelProgressWidget levelProgressWidget;

  public final AppCompatImageView iconImage;

  public final TextView levelText;

  public final TextView valueText;

  /**
   * Null until a subclass's setProgress stores a value; this abstract class never reads it.
   */
  protected FidelityProgramProgress progress;

  protected FidelityProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FidelityScoreWidget scoreWidget, FidelityLevelProgressWidget levelProgressWidget,
      AppCompatImageView iconImage, TextView levelText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreWidget = scoreWidget;
    this.levelProgressWidget = levelProgressWidget;
    this.iconImage = iconImage;
    this.levelText = levelText;
    this.valueText = valueText;
  }

  public abstract void setProgress(FidelityProgramProgress progress);
}
