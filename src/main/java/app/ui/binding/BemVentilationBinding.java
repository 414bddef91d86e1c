/*
 * Wraps the inflated ventilation screen layout, whose root must be a ScrollView, and exposes its
 * ten named child views as public final fields. inflate builds the view tree from the layout
 * resource and hands the root to bind. bind looks up each required child by id, wraps the included
 * loading layout with LoadingBinding, and then either constructs the holder or throws. Once
 * constructed, the object holds fixed references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class BemVentilationBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CabinStretchedButton btnAutostop;

  @NonNull
  public final CabinCircularButton btnToggle;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final LinearLayout externalTemp;

  @NonNull
  public final ConstraintLayout fragmentVentilation;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final TextView lblExtTemp;

  @NonNull
  public final LoadingBinding loadingBinding;

  @NonNull
  public final TextView qrCodeOpenTutorialTv;

  /**
   * Called only from bind after every lookup succeeded, so each argument is a view already found
   * under rootView; it just stores the references.
   */
  private BemVentilationBinding(@NonNull ScrollView rootView,
      @Nullable CabinStretchedButton btnAutostop, @Nullable CabinCircularButton btnToggle,
      @Nullable TextView durationLabel, @Nullable LinearLayout externalTemp,
      @Nullable ConstraintLayout fragmentVentilation, @Nullable Guideline guideline21,
      @Nullable Guideline guideline22, @Nullable TextView lblExtTemp,
      @Nullable LoadingBinding loadingBinding, @Nullable TextView qrCodeOpenTutorialTv) {
    this.rootView = rootView;
    this.btnAutostop = btnAutostop;
    this.btnToggle = btnToggle;
    this.durationLabel = durationLabel;
    this.externalTemp = externalTemp;
    this.fragmentVentilation = fragmentVentilation;
    this.guideline21 = guideline21;
    this.guideline22 = guideline22;
    this.lblExtTemp = lblExtTemp;
    this.loadingBinding = loadingBinding;
    this.qrCodeOpenTutorialTv = qrCodeOpenTutorialTv;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BemVentilationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's layout parameters from it, while
    // attachment is done explicitly below, so the view handed to bind is the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_bem_ventilation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BemVentilationBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Lookups run in a fixed order and any null result breaks out of this labeled block; the
    // success path returns inside it, so falling out of the block always means a view is missing.
    missingId: {
      id = R.id.btn_autostop;
      @Nullable CabinStretchedButton btnAutostop = ViewFinder.findChildView(rootView, id);
      if (btnAutostop == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      @Nullable CabinCircularButton btnToggle = ViewFinder.findChildView(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.duration_label;
      @Nullable TextView durationLabel = ViewFinder.findChildView(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.external_temp;
      @Nullable LinearLayout externalTemp = ViewFinder.findChildView(rootView, id);
      if (externalTemp == null) {
        break missingId;
      }

      id = R.id.fragment_ventilation;
      @Nullable ConstraintLayout fragmentVentilation = ViewFinder.findChildView(rootView, id);
      if (fragmentVentilation == null) {
        break missingId;
      }

      id = R.id.guideline21;
      @Nullable Guideline guideline21 = ViewFinder.findChildView(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.guideline22;
      @Nullable Guideline guideline22 = ViewFinder.findChildView(rootView, id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.lbl_ext_temp;
      @Nullable TextView lblExtTemp = ViewFinder.findChildView(rootView, id);
      if (lblExtTemp == null) {
        break missingId;
      }

      id = R.id.loading;
      // The loading view is the root of an included layout, so it is fetched as a plain View and
      // then handed to LoadingBinding.bind to get a binding for that layout.
      View loading = ViewFinder.findChildView(rootView, id);
      if (loading == null) {
        break missingId;
      }
      @Nullable LoadingBinding loadingBinding = LoadingBinding.bind(loading);

      id = R.id.qr_code_open_tutorial_tv;
      @Nullable TextView qrCodeOpenTutorialTv = ViewFinder.findChildView(rootView, id);
      if (qrCodeOpenTutorialTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView; any other root type fails here with
      // ClassCastException even when every child was found.
      return new BemVentilationBinding((ScrollView) rootView, btnAutostop, btnToggle, durationLabel,
          externalTemp, fragmentVentilation, guideline21, guideline22, lblExtTemp, loadingBinding,
          qrCodeOpenTutorialTv);
    }
    // getResourceName turns the integer id into its package:type/entry name, so if btn_toggle was
    // the first lookup to fail, the message names that entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
