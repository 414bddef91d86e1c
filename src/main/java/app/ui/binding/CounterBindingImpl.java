/*
 * Binds an Integer value into the inherited label TextView through the data-binding dirty-flag
 * cycle. setValue stores the value, sets bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the flags under the lock and writes the unboxed number to the label.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CounterBindingImpl extends AbstractTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // 0x1 for the value, 0x2 for a full rebind
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public CounterBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // With no includes and no id map, the single mapped slot is the root view, and that root is
    // the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    this.label.setTag(null);
    setRootTag(root);
    // Replaces the initial all-bits -1 with the full-rebind bit, so the first executeBindings
    // writes the label.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public void setValue(
      @Nullable final Integer Value) {
    this.value = Value;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Integer Value = this.value;
    int ValueInt32 = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // safeUnbox turns a null value into 0, so a null value is passed on as 0.
        ValueInt32 = safeUnbox(Value);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.label.setText(ValueInt32);
    }
  }
}
