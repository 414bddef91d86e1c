/*
 * Abstract data-binding base for a layout with a single pair button, carrying one nullable Boolean
 * variable that subclasses set through setEnabled.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PairDcBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPairDc;

  /**
   * Boxed, so it can be null; PairDcBinding treats null as false.
   */
  protected Boolean mEnabled;

  protected PairDcBaseBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localFieldCount, @NonNull final MaterialButton btnPairDc) {
    super(bindingComponent, root, localFieldCount);
    this.btnPairDc = btnPairDc;
  }

  public abstract void setEnabled(@Nullable final Boolean enabled);
}
