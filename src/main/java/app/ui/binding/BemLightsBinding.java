/*
 * Holds typed references to the views of the fragment_bem_lights layout, whose root is a
 * ScrollView. Two included containers are wrapped as nested CircularButtonsBinding objects, and
 * the view with id loading is wrapped as a LoadingBinding. Callers either call inflate, which
 * builds the layout and hands its root to bind, or pass an already inflated root straight to bind.
 * bind looks up each required id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, so a constructed instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinCircularButton;

import views.ViewFinder;

public final class BemLightsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ambienceLightLabel;

  @NonNull
  public final Button allOffButton;

  @NonNull
  public final CabinCircularButton ambienceButton;

  @NonNull
  public final CabinCircularButton mainRedButton;

  /**
   * Holds the nested binding over the view with id cabin_ambient_lights_container, not the
   * container view itself.
   */
  @NonNull
  public final CircularButtonsBinding ambientLights;

  @NonNull
  public final CircularButtonsBinding mainLights;

  /**
   * Found under id guideline10 and checked like any other view, so removing it from the layout
   * makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Holds the nested binding over the included view with id loading.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final TextView mainRedLabel;

  /**
   * Holds the view found under id view.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private BemLightsBinding(@NonNull ScrollView rootView, @NonNull TextView ambienceLightLabel,
      @NonNull Button allOffButton, @NonNull CabinCircularButton ambienceButton,
      @NonNull CabinCircularButton mainRedButton, @NonNull CircularButtonsBinding ambientLights,
      @NonNull CircularButtonsBinding mainLights, @NonNull Guideline guideline,
      @NonNull LoadingBinding loadingView, @NonNull TextView mainRedLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.ambienceLightLabel = ambienceLightLabel;
    this.allOffButton = allOffButton;
    this.ambienceButton = ambienceButton;
    this.mainRedButton = mainRedButton;
    this.ambientLights = ambientLights;
    this.mainLights = mainLights;
    this.guideline = guideline;
    this.loadingView = loadingView;
    this.mainRedLabel = mainRedLabel;
    this.divider = divider;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BemLightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. When
    // attachToParent is true, the root is added by hand below, which needs a non-null parent or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bem_lights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BemLightsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id still names the view that
    // failed. Reaching the end returns, so the code after the block runs only on a failure.
    missingId: {
      id = R.id.ambience_white_light_label;
      TextView ambienceLightLabel = ViewFinder.findChildViewById(rootView, id);
      if (ambienceLightLabel == null) {
        break missingId;
      }

      id = R.id.btn_all_off;
      Button allOffButton = ViewFinder.findChildViewById(rootView, id);
      if (allOffButton == null) {
        break missingId;
      }

      id = R.id.btn_toggle_ambience_white;
      CabinCircularButton ambienceButton = ViewFinder.findChildViewById(rootView, id);
      if (ambienceButton == null) {
        break missingId;
      }

      id = R.id.btn_toggle_main_red;
      CabinCircularButton mainRedButton = ViewFinder.findChildViewById(rootView, id);
      if (mainRedButton == null) {
        break missingId;
      }

      id = R.id.cabin_ambient_lights_container;
      View cabinAmbientLightsContainer = ViewFinder.findChildViewById(rootView, id);
      if (cabinAmbientLightsContainer == null) {
        break missingId;
      }
      // The container must be found first; its nested binding is then built from the container
      // itself.
      CircularButtonsBinding ambientLights = CircularButtonsBinding.bind(cabinAmbientLightsContainer);

      id = R.id.cabin_main_lights_container;
      View cabinMainLightsContainer = ViewFinder.findChildViewById(rootView, id);
      if (cabinMainLightsContainer == null) {
        break missingId;
      }
      CircularButtonsBinding mainLights = CircularButtonsBinding.bind(cabinMainLightsContainer);

      id = R.id.guideline10;
      Guideline guideline = ViewFinder.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewFinder.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding loadingBinding = LoadingBinding.bind(loading);

      id = R.id.main_red_light_label;
      TextView mainRedLabel = ViewFinder.findChildViewById(rootView, id);
      if (mainRedLabel == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ScrollView, because none of the
      // lookups check the root's type.
      return new BemLightsBinding((ScrollView) rootView, ambienceLightLabel, allOffButton,
          ambienceButton, mainRedButton, ambientLights, mainLights, guideline, loadingBinding,
          mainRedLabel, view);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing btn_all_off
    // is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
