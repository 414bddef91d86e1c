/*
 * Abstract data-binding base that holds one TextView; a generated subclass finds that view in its
 * layout and passes it to the constructor, which hands the remaining arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BodyTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView bodyLabel;

  protected BodyTextBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, final TextView bodyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLabel = bodyLabel;
  }
}
