/*
 * Wraps the fragment_ras_code_generated layout, a ConstraintLayout root with a cancel Button, an
 * AppCompatImageView and two text views for a code and its header. inflate builds the tree
 * detached, optionally adds it to parent, and then binds it. bind looks up the four children by id
 * in order and either returns a binding holding them or throws, naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class RasCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelRequestButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final AppCompatTextView codeHeaderLabel;

  private RasCodeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button cancelRequestButton, @NonNull final AppCompatImageView icon,
      @NonNull final TextView codeLabel, @NonNull final AppCompatTextView codeHeaderLabel) {
    this.rootView = rootView;
    this.cancelRequestButton = cancelRequestButton;
    this.icon = icon;
    this.codeLabel = codeLabel;
    this.codeHeaderLabel = codeHeaderLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RasCodeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated detached and added only afterwards, so parent must be non-null when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_ras_code_generated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RasCodeBinding bind(@NonNull final View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run cancel button, icon, code label and header, and the first null result ends the
      // block with id still set to that view's id.
      id = R.id.btn_cancel_request;;
      final Button cancelRequestButton = ViewFinder.findChildViewById(rootView, id);
      if (cancelRequestButton == null) {
        break missingId;
      }

      id = R.id.imageView2;;
      final AppCompatImageView icon = ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lbl_code;;
      final TextView codeLabel = ViewFinder.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.lbl_code_header;;
      final AppCompatTextView codeHeaderLabel = ViewFinder.findChildViewById(rootView, id);
      if (codeHeaderLabel == null) {
        break missingId;
      }

      return new RasCodeBinding((ConstraintLayout) rootView, cancelRequestButton, icon, codeLabel,
          codeHeaderLabel);
    }
    // For example, a layout lacking only R.id.lbl_code_header passes the first three checks, and
    // the exception message names that header id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
