/*
 * Declares the typed views of a status row, an ImageView icon and a TextView text, along with
 * three bindable inputs: a callbacks object, an item model and a label. The setters are abstract,
 * so a subclass decides how each stored value reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.tripinfo.TripInfoWidgetCallbacks;
import app.tripinfo.TripInfoWidgetItemModel;

public abstract class ItemStatusBinding extends ViewDataBinding {
  @Bindable
  protected TripInfoWidgetCallbacks status;

  @Bindable
  protected TripInfoWidgetItemModel detail;

  @Bindable
  protected String label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * The subclass passes both views and its local field count on to ViewDataBinding.
   */
  protected ItemStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  public abstract void setStatus(@Nullable TripInfoWidgetCallbacks status);

  public abstract void setDetail(@Nullable TripInfoWidgetItemModel detail);

  public abstract void setLabel(@Nullable String label);
}
