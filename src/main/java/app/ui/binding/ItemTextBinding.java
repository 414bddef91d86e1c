/*
 * Declares an icon and a text view for a text row, plus one bindable label whose abstract setter a
 * subclass implements to decide how the label reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {
  @Bindable
  protected String label;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  public abstract void setLabel(@Nullable String label);
}
