/*
 * Holds the seven required child views of a consent step under a ConstraintLayout root: a
 * checkbox, two guidelines, a scroll view, a description and the yes and no buttons. bind is the
 * only way to build one. It looks up each view by id in a fixed order and throws if any is absent,
 * so a layout that drops or renames one of these ids fails at bind time, not later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class GdprConsentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox gdprAccept;

  @NonNull
  public final Guideline guidelineBtn1;

  @NonNull
  public final Guideline guidelineBtn2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView step3Description;

  @NonNull
  public final Button step3NoButton;

  @NonNull
  public final Button step3YesButton;

  private GdprConsentBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox gdprAccept,
      @NonNull Guideline guidelineBtn1, @NonNull Guideline guidelineBtn2,
      @NonNull ScrollView scrollView, @NonNull TextView step3Description,
      @NonNull Button step3NoButton, @NonNull Button step3YesButton) {
    this.rootView = rootView;
    this.gdprAccept = gdprAccept;
    this.guidelineBtn1 = guidelineBtn1;
    this.guidelineBtn2 = guidelineBtn2;
    this.scrollView = scrollView;
    this.step3Description = step3Description;
    this.step3NoButton = step3NoButton;
    this.step3YesButton = step3YesButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdprConsentBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching. When a break leaves the labelled block, id still holds
    // the first id that was not found, and the exception names it.
    int id;
    missingId: {
      id = R.id.gdpr_accept;
      CheckBox gdprAccept = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (gdprAccept == null) {
        break missingId;
      }

      id = R.id.guideline_for_btn1;
      Guideline guidelineBtn1 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineBtn1 == null) {
        break missingId;
      }

      id = R.id.guideline_for_btn2;
      Guideline guidelineBtn2 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineBtn2 == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.step3_description;
      TextView step3Description = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (step3Description == null) {
        break missingId;
      }

      id = R.id.step3_no_button;
      Button step3NoButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (step3NoButton == null) {
        break missingId;
      }

      id = R.id.step3_yes_button;
      Button step3YesButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (step3YesButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new GdprConsentBinding((ConstraintLayout) rootView, gdprAccept, guidelineBtn1,
          guidelineBtn2, scrollView, step3Description, step3NoButton, step3YesButton);
    }
    // getResourceName turns the numeric id into its full resource name, for example the one for
    // step3_yes_button if that button were absent, so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
