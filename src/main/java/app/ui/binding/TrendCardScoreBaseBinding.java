/*
 * Abstract data-binding base that keeps an icon, a title and a value view as final fields. It
 * declares no variables or setters, so it carries no state beyond those three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TrendCardScoreBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  protected TrendCardScoreBaseBinding(@Nullable final Object bindingComponent,
      @NonNull final View root, final int localFieldCount, @NonNull final ImageView icon,
      @NonNull final TextView title, @NonNull final TextView value) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.title = title;
    this.value = value;
  }
}
