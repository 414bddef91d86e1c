/*
 * Holds typed references to a job row: description and status labels, three status images, a
 * circular download-progress indicator and a guideline. inflate builds R.layout.ras_job_row and
 * hands it to bind. bind looks up each child in ID order and throws NullPointerException naming
 * the first missing ID. The constructor takes its arguments in an order that differs from the
 * field declarations, so bind and the constructor must agree on that order.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvera.easyway.R;

public final class RasJobRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.guideline16.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Declared first among the views but passed last to the constructor.
   */
  @NonNull
  public final CircularProgressIndicator progressPackageDownload;

  @NonNull
  public final ImageView imgPackageInstalled;

  @NonNull
  public final ImageView imgPackageRestart;

  @NonNull
  public final ImageView imgStatusWarning;

  @NonNull
  public final TextView jobDescriptionLabel;

  @NonNull
  public final TextView jobStatusLabel;

  /**
   * Parameters are stored under different field names, such as packageInstalledIcon into
   * imgPackageInstalled. Three ImageViews and two TextViews share types, so swapped arguments
   * would still compile and bind the wrong views.
   */
  private RasJobRowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView packageInstalledIcon, @NonNull ImageView packageRestartIcon,
      @NonNull ImageView statusWarningIcon, @NonNull TextView jobDescriptionLabel,
      @NonNull TextView jobStatusLabel, @NonNull CircularProgressIndicator downloadProgress) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgPackageInstalled = packageInstalledIcon;
    this.imgPackageRestart = packageRestartIcon;
    this.imgStatusWarning = statusWarningIcon;
    this.jobDescriptionLabel = jobDescriptionLabel;
    this.jobStatusLabel = jobStatusLabel;
    this.progressPackageDownload = downloadProgress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RasJobRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ras_job_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RasJobRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical ID order, so if both lbl_job_desc and
      // progress_package_download are absent, the message names lbl_job_desc.
      id = R.id.guideline16;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_package_installed;
      ImageView packageInstalledIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageInstalledIcon == null) {
        break missingId;
      }

      id = R.id.img_package_restart;
      ImageView packageRestartIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageRestartIcon == null) {
        break missingId;
      }

      id = R.id.img_status_warning;
      ImageView statusWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusWarningIcon == null) {
        break missingId;
      }

      id = R.id.lbl_job_desc;
      TextView jobDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (jobDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.lbl_job_status;
      TextView jobStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (jobStatusLabel == null) {
        break missingId;
      }

      id = R.id.progress_package_download;
      CircularProgressIndicator downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new RasJobRowBinding((ConstraintLayout) rootView, guideline, packageInstalledIcon,
          packageRestartIcon, statusWarningIcon, jobDescriptionLabel, jobStatusLabel,
          downloadProgress);
    }
    // Turns the ID of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
