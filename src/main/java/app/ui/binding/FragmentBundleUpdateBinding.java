/*
 * Binds a fragment layout with an error text and a list, and exposes both plus the root. inflate
 * builds the view tree and passes its root to bind. bind looks up the two children by id and
 * throws with the missing id's resource name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dorvera.easyway.R;

public final class FragmentBundleUpdateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView listView;

  private FragmentBundleUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorText, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.listView = listView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBundleUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so attachToParent with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.fragment_bundle_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBundleUpdateBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so that a missing one can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming that view. The error text is checked before
    // the list, so it is the one reported if both are missing. The root must be a ConstraintLayout
    // for the cast to succeed.
    missingId: {
      id = R.id.error;
      TextView errorText = ViewBindings.findChildViewById(rootView, R.id.error);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.list);
      if (listView == null) {
        break missingId;
      }

      return new FragmentBundleUpdateBinding((ConstraintLayout) rootView, errorText, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
