/*
 * Holds typed references to a disclaimer screen: title and body text, a consent checkbox, an
 * accept button, and a nested LoadingBinding for an included loading layout. inflate builds
 * R.layout.fragment_rasu_package_disclaimer and passes it to bind. bind looks up the children by
 * ID and throws NullPointerException naming the first ID not found. The nested binding comes from
 * LoadingBinding.bind on the view found under R.id.loading, so that method checks its own required
 * children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorvera.easyway.R;

public final class PackageDisclaimerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final CheckBox consentCheckBox;

  @NonNull
  public final TextView disclaimerBody;

  @NonNull
  public final TextView disclaimerTitle;

  /**
   * Not a view but the binding of the included layout, whose root view is found under
   * R.id.loading.
   */
  @NonNull
  public final LoadingBinding loadingView;

  private PackageDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull CheckBox consentCheckBox,
      @NonNull TextView disclaimerBody, @NonNull TextView disclaimerTitle,
      @NonNull LoadingBinding loadingView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.consentCheckBox = consentCheckBox;
    this.disclaimerBody = disclaimerBody;
    this.disclaimerTitle = disclaimerTitle;
    this.loadingView = loadingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rasu_package_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks to the throw, with id still holding the ID that was
    // not found.
    missingId: {
      id = R.id.btn_accept;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.checkbox_consent;
      CheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.disclaimer_body;
      TextView disclaimerBody = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerBody == null) {
        break missingId;
      }

      id = R.id.disclaimer_title;
      TextView disclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View because only its presence is checked here; typed access goes
      // through the nested binding.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Runs only after the ID check, so a missing loading root is reported with its ID, while
      // failures inside the included layout come from LoadingBinding.bind.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new PackageDisclaimerBinding((ConstraintLayout) rootView, acceptButton, consentCheckBox,
          disclaimerBody, disclaimerTitle, binding_loadingView);
    }
    // Turns the ID of the failed lookup into its resource name, for example one ending in
    // id/checkbox_consent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
