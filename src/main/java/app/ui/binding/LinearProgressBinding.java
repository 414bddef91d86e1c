/*
 * Abstract binding base holding a linear progress bar, its container, two icons and a value label;
 * a subclass supplies the binding logic. The constructor runs the ViewDataBinding setup and then
 * only stores the given views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class LinearProgressBinding extends ViewDataBinding {

  public final LinearProgressIndicator progressIndicator;

  public final ConstraintLayout layout;

  public final AppCompatImageView icon1;

  public final AppCompatImageView icon2;

  public final TextView lblValue;

  protected LinearProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator progressIndicator, ConstraintLayout layout, AppCompatImageView icon1,
      AppCompatImageView icon2, TextView lblValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.layout = layout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.lblValue = lblValue;
  }
}
