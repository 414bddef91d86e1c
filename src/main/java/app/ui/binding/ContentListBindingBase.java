/*
 * Abstract data-binding base that keeps references to the views of a content list layout. These
 * are four constraint layouts with their texts and icons, a LinearLayout container, and an
 * included loading binding. Subclasses pass every view through the constructor. The base forwards
 * the binding component, root and local field count to ViewDataBinding and stores the views in
 * public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentListBindingBase extends ViewDataBinding {
  public final ConstraintLayout layoutA;

  public final TextView textA;

  public final AppCompatImageView iconA;

  public final TextView textB;

  public final ConstraintLayout layoutB;

  public final TextView textC;

  public final AppCompatImageView iconB;

  public final TextView textD;

  public final LinearLayout listContainer;

  /**
   * This holds the binding of an included loading layout, not the raw view.
   */
  public final LoadingBinding loadingIndicator;

  public final ConstraintLayout layoutC;

  public final TextView textE;

  public final AppCompatImageView iconC;

  public final TextView textF;

  public final ConstraintLayout layoutD;

  public final TextView textG;

  public final TextView textH;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks, and it goes
   * unchanged to ViewDataBinding. The view arguments are stored exactly as passed, with no null
   * checks.
   */
  protected ContentListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutA, TextView textA, AppCompatImageView iconA, TextView textB,
      ConstraintLayout layoutB, TextView textC, AppCompatImageView iconB, TextView textD,
      LinearLayout listContainer, LoadingBinding loadingIndicator, ConstraintLayout layoutC,
      TextView textE, AppCompatImageView iconC, TextView textF, ConstraintLayout layoutD,
      TextView textG, TextView textH) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutA = layoutA;
    this.textA = textA;
    this.iconA = iconA;
    this.textB = textB;
    this.layoutB = layoutB;
    this.textC = textC;
    this.iconB = iconB;
    this.textD = textD;
    this.listContainer = listContainer;
    this.loadingIndicator = loadingIndicator;
    this.layoutC = layoutC;
    this.textE = textE;
    this.iconC = iconC;
    this.textF = textF;
    this.layoutD = layoutD;
    this.textG = textG;
    this.textH = textH;
  }
}
