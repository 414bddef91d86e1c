/*
 * Concrete binding for the request dialog layout, which has no bound values. It maps the root and
 * four child views and keeps the usual dirty-flag bookkeeping, so hasPendingBindings and
 * executeBindings behave like those of other bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

public class RequestDialogBindingImpl extends RequestDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets a fixed slot in the array from mapBindings, with slot 0 being the root, and the
    // constructor reads the views back from these slots.
    sViewsWithIds.put(R.id.lblBody, 1);
    sViewsWithIds.put(R.id.linearLayoutCompat, 2);
    sViewsWithIds.put(R.id.btnRequest, 3);
    sViewsWithIds.put(R.id.btnCancel, 4);
  }

  public RequestDialogBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RequestDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[4]
        , (MaterialButton) bindings[3]
        , (TextView) bindings[1]
        , (LinearLayoutCompat) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag makes hasPendingBindings report true until the next executeBindings clears it.
        dirtyFlags = 0x1L;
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
  protected void executeBindings() {
    // nothing is bound in this layout; only the pending flags are cleared
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
