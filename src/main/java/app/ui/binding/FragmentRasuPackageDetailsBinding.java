/*
 * Binds a package details screen: an update button, a status area with an image, labels for
 * version, release date and estimated time, name and description texts, a divider and an included
 * loading view. inflate hands the inflated root to bind. bind looks up every child by id in a
 * fixed order, stops at the first one that is absent and throws with its resource name. The
 * loading child is wrapped in its own binding before the remaining lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

public final class FragmentRasuPackageDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton updateButton;

  /**
   * Bound from the view with id constraintLayout1.
   */
  @NonNull
  public final ConstraintLayout statusLayout;

  /**
   * Bound from the view with id constraintLayout2.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView estimatedTimeLabel;

  @NonNull
  public final TextView releaseDateLabel;

  @NonNull
  public final TextView versionLabel;

  /**
   * A binding for the included loading layout rather than a plain view; its children are reached
   * through it.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  /**
   * Bound from the view with id view.
   */
  @NonNull
  public final View dividerView;

  private FragmentRasuPackageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton updateButton, @NonNull ConstraintLayout statusLayout,
      @NonNull ConstraintLayout detailsLayout, @NonNull ImageView statusImage,
      @NonNull TextView estimatedTimeLabel, @NonNull TextView releaseDateLabel,
      @NonNull TextView versionLabel, @NonNull LoadingBinding loadingView,
      @NonNull TextView descriptionText, @NonNull TextView nameText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.statusLayout = statusLayout;
    this.detailsLayout = detailsLayout;
    this.statusImage = statusImage;
    this.estimatedTimeLabel = estimatedTimeLabel;
    this.releaseDateLabel = releaseDateLabel;
    this.versionLabel = versionLabel;
    this.loadingView = loadingView;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.dividerView = dividerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRasuPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so a null parent with attachToParent set throws on
    // addView.
    View root = inflater.inflate(R.layout.fragment_rasu_package_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRasuPackageDetailsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so that a missing one can be reported by name.
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the missing view.
    // Lookups run in the order below, and only the first missing view is reported.
    missingId: {
      id = R.id.btn_get_update;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, R.id.btn_get_update);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout1);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout2);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, R.id.img_status);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.lbl_estimated_time;
      TextView estimatedTimeLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_estimated_time);
      if (estimatedTimeLabel == null) {
        break missingId;
      }

      id = R.id.lbl_release_date;
      TextView releaseDateLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_release_date);
      if (releaseDateLabel == null) {
        break missingId;
      }

      id = R.id.lbl_version;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_version);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        break missingId;
      }
      // The loading view is wrapped here, before the description, name and divider are looked up,
      // so anything LoadingBinding.bind throws stops the lookups at this point.
      LoadingBinding loadingView = LoadingBinding.bind(loading);

      id = R.id.update_desc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.update_desc);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.update_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.update_name);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The view found under id view becomes
      // dividerView.
      return new FragmentRasuPackageDetailsBinding((ConstraintLayout) rootView, updateButton,
          statusLayout, detailsLayout, statusImage, estimatedTimeLabel, releaseDateLabel, versionLabel,
          loadingView, descriptionText, nameText, view);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
