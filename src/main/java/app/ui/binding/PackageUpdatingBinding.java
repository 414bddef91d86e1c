/*
 * Holds the nine required child views of a package-update screen: an animation, a percentage text,
 * a progress bar, a guideline, the job name, job task, report label and subtitle texts, and a
 * plain View. bind finds each one by id and throws at the first absent one. inflate builds the
 * layout from R.layout.fragment_rasu_package_updating and passes it to bind, so both paths run the
 * same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class PackageUpdatingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationUpdating;

  @NonNull
  public final TextView downloadPercentage;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView jobName;

  @NonNull
  public final TextView jobTask;

  @NonNull
  public final TextView reportLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View view;

  private PackageUpdatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationUpdating, @NonNull TextView downloadPercentage,
      @NonNull ProgressBar downloadProgress, @NonNull Guideline guideline,
      @NonNull TextView jobName, @NonNull TextView jobTask, @NonNull TextView reportLabel,
      @NonNull TextView subtitle, @NonNull View view) {
    this.rootView = rootView;
    this.animationUpdating = animationUpdating;
    this.downloadPercentage = downloadPercentage;
    this.downloadProgress = downloadProgress;
    this.guideline = guideline;
    this.jobName = jobName;
    this.jobTask = jobTask;
    this.reportLabel = reportLabel;
    this.subtitle = subtitle;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageUpdatingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the missing view for the
    // exception below. The checks run in field order, so only the first absent id is reported.
    int id;
    missingId: {
      id = R.id.anim_updating;
      LottieAnimationView animationUpdating = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (animationUpdating == null) {
        break missingId;
      }

      id = R.id.download_percentage;
      TextView downloadPercentage = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (downloadPercentage == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.job_name;
      TextView jobName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (jobName == null) {
        break missingId;
      }

      id = R.id.job_task;
      TextView jobTask = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (jobTask == null) {
        break missingId;
      }

      id = R.id.report_label;
      TextView reportLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (reportLabel == null) {
        break missingId;
      }

      id = R.id.textView3;
      // The subtitle field is read from R.id.textView3. The field name and the id differ, so a
      // search for "subtitle" in the layout will not find it.
      TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.view;
      // This lookup has no cast, so a view of any type with the view id is accepted.
      View view = ViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children are found.
      return new PackageUpdatingBinding((ConstraintLayout) rootView, animationUpdating,
          downloadPercentage, downloadProgress, guideline, jobName, jobTask, reportLabel, subtitle,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PackageUpdatingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. The view is added by hand
    // when attachToParent is true, and bind then checks it either way.
    View root = inflater.inflate(R.layout.fragment_rasu_package_updating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
