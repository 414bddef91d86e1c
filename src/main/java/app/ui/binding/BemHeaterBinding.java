/*
 * Holds direct references to the views of the heater screen layout, so callers can reach them
 * without searching the view tree again. inflate builds the layout without attaching it, adds it
 * to the parent only if asked, and passes the result to bind. bind looks up each required child in
 * a fixed order and wraps each included sub-layout in its own binding. The first missing id stops
 * the lookup with an exception that names that id. The root view must be a ScrollView, because
 * bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinCircularButton;
import meltaren.reply.eu.widgets.CabinStretchedButton;
import views.ViewFinder;

/**
 * Immutable holder: every field is set once in the private constructor, and instances come only
 * from inflate or bind.
 */
public final class BemHeaterBinding {
  /**
   * Kept private and exposed through getRootView; it is the same view that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CabinStretchedButton autostopButton;

  @NonNull
  public final CabinCircularButton toggleButton;

  @NonNull
  public final TextView durationLabel;

  /**
   * A nested binding over the view with id external_temp, not a plain view, so its inner views are
   * reached through it.
   */
  @NonNull
  public final TemperatureLabelBinding externalTemp;

  @NonNull
  public final ConstraintLayout heaterFragment;

  /**
   * Comes from R.id.guideline13, and guidelineBottom comes from R.id.guideline20.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * A nested binding built from the view with id loading.
   */
  @NonNull
  public final LoadingBinding loadingBinding;

  @NonNull
  public final TextView schedDurationLabel;

  @NonNull
  public final TextView scheduleLabel;

  /**
   * A nested binding built from the view with id swtc_schedule.
   */
  @NonNull
  public final ScheduleSwitchBinding scheduleSwitch;

  @NonNull
  public final TemperatureControlBinding tempControls;

  /**
   * Comes from R.id.textView21.
   */
  @NonNull
  public final TextView titleLabel;

  /**
   * dividerTop comes from R.id.view and dividerBottom from R.id.view2; both are typed only as
   * View.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Arguments are matched by position, and several neighbours share a type (TextView, Guideline,
   * View), so swapping two of them in bind would still compile but wire the wrong views.
   */
  private BemHeaterBinding(@NonNull ScrollView rootView,
      @NonNull CabinStretchedButton autostopButton, @NonNull CabinCircularButton toggleButton,
      @NonNull TextView durationLabel, @NonNull TemperatureLabelBinding externalTemp,
      @NonNull ConstraintLayout heaterFragment, @NonNull Guideline guidelineTop,
      @NonNull Guideline guidelineBottom, @NonNull LoadingBinding loadingBinding,
      @NonNull TextView schedDurationLabel, @NonNull TextView scheduleLabel,
      @NonNull ScheduleSwitchBinding scheduleSwitch, @NonNull TemperatureControlBinding tempControls,
      @NonNull TextView titleLabel, @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.autostopButton = autostopButton;
    this.toggleButton = toggleButton;
    this.durationLabel = durationLabel;
    this.externalTemp = externalTemp;
    this.heaterFragment = heaterFragment;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.loadingBinding = loadingBinding;
    this.schedDurationLabel = schedDurationLabel;
    this.scheduleLabel = scheduleLabel;
    this.scheduleSwitch = scheduleSwitch;
    this.tempControls = tempControls;
    this.titleLabel = titleLabel;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static BemHeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so LayoutInflater returns the layout's own root rather than the
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_bem_heater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first required id that is not found under rootView. Views
   * checked earlier are then discarded and no binding is returned.
   */
  @NonNull
  public static BemHeaterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, and id
    // still holds the lookup that failed.
    missingId: {
      id = R.id.btn_autostop;
      CabinStretchedButton autostopButton = (CabinStretchedButton) ViewFinder.findChildViewById(rootView, id);
      if (autostopButton == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      CabinCircularButton toggleButton = (CabinCircularButton) ViewFinder.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextView durationLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.external_temp;
      View externalTemp = ViewFinder.findChildViewById(rootView, id);
      if (externalTemp == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, so a missing view inside the
      // included layout fails in that binding's own bind before any later lookups here.
      TemperatureLabelBinding binding_externalTemp = TemperatureLabelBinding.bind(externalTemp);

      id = R.id.fragment_heater;
      ConstraintLayout heaterFragment = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (heaterFragment == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guidelineTop = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guidelineBottom = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewFinder.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.sched_duration_label;
      TextView schedDurationLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (schedDurationLabel == null) {
        break missingId;
      }

      id = R.id.schedule_label_heater;
      TextView scheduleLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (scheduleLabel == null) {
        break missingId;
      }

      id = R.id.swtc_schedule;
      View swtcSchedule = ViewFinder.findChildViewById(rootView, id);
      if (swtcSchedule == null) {
        break missingId;
      }
      ScheduleSwitchBinding binding_swtcSchedule = ScheduleSwitchBinding.bind(swtcSchedule);

      id = R.id.temp_controls;
      View tempControls = ViewFinder.findChildViewById(rootView, id);
      if (tempControls == null) {
        break missingId;
      }
      TemperatureControlBinding binding_tempControls = TemperatureControlBinding.bind(tempControls);

      id = R.id.textView21;
      TextView textView21 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewFinder.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, so a root of any other type throws ClassCastException
      // even when every child was found.
      return new BemHeaterBinding((ScrollView) rootView, autostopButton, toggleButton, durationLabel,
          binding_externalTemp, heaterFragment, guidelineTop, guidelineBottom, binding_loading,
          schedDurationLabel, scheduleLabel, binding_swtcSchedule, binding_tempControls,
          textView21, view, view2);
    }
    // Turns the numeric id into its full resource name (package:type/entry) so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
