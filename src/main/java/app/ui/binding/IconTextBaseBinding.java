/*
 * Abstract data-binding base holding an icon and a label view plus three nullable variables for
 * visibility, selection and text. Subclasses store these in the protected fields through the
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  /**
   * A boxed Boolean, so null stays distinct from false until a subclass decides how to treat it.
   */
  protected Boolean mVisible;

  protected Boolean mSelected;

  protected String mText;

  protected IconTextBaseBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localFieldCount, @NonNull final AppCompatImageView icon,
      @NonNull final TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setVisible(@Nullable final Boolean visible);

  public abstract void setSelected(@Nullable final Boolean selected);

  public abstract void setText(@Nullable final String text);
}
