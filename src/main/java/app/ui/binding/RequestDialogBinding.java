/*
 * Abstract data-binding base for the request dialog layout, exposing its cancel and request
 * buttons, body TextView and LinearLayoutCompat as final fields. A generated subclass locates
 * these views and passes them to the constructor, together with its count of observed local
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class RequestDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final TextView lblBody;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  protected RequestDialogBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount,
      final MaterialButton btnCancel,
      final MaterialButton btnRequest,
      final TextView lblBody,
      final LinearLayoutCompat linearLayoutCompat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnRequest = btnRequest;
    this.lblBody = lblBody;
    this.linearLayoutCompat = linearLayoutCompat;
  }
}
