/*
 * Holds the DAB radio wizard's toolbar and its tabbed content include, wrapped as a
 * TabPagerBinding, under a CoordinatorLayout root. inflate builds the tree from
 * activity_radio_dab_wizard and hands it to bind, which returns the binding or throws naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RadioDabWizardBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabPagerBinding dabContent;

  @NonNull
  public final Toolbar toolbar;

  private RadioDabWizardBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final TabPagerBinding dabContent, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.dabContent = dabContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioDabWizardBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passing a null parent and false returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioDabWizardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attachment is done by addView after inflation, so bind always receives the layout's own root
    // rather than the parent; a null parent with attachToParent true throws NullPointerException
    // there.
    final View root = inflater.inflate(R.layout.activity_radio_dab_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioDabWizardBinding bind(@NonNull final View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dab_content;
      final View dabContent = ViewFinder.findViewById(rootView, id);
      if (dabContent == null) {
        break missingId;
      }
      // dab_content is bound only after its null check, so TabPagerBinding.bind never gets null
      // from this path.
      final TabPagerBinding dabContentBinding = TabPagerBinding.bind(dabContent);

      id = R.id.toolbar;
      final Toolbar toolbar = ViewFinder.findViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RadioDabWizardBinding((CoordinatorLayout) rootView, dabContentBinding, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
