/*
 * Holds the five required views of a phone-number confirmation step under a ConstraintLayout root:
 * the number text, two guidelines, and the no and ok buttons. bind is the only factory. It looks
 * up the views in order and throws with the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class PhoneConfirmStepBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmPhoneNumber;

  @NonNull
  public final Guideline guidelineBtn1;

  @NonNull
  public final Guideline guidelineBtn2;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button okButton;

  private PhoneConfirmStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmPhoneNumber, @NonNull Guideline guidelineBtn1,
      @NonNull Guideline guidelineBtn2, @NonNull Button noButton, @NonNull Button okButton) {
    this.rootView = rootView;
    this.confirmPhoneNumber = confirmPhoneNumber;
    this.guidelineBtn1 = guidelineBtn1;
    this.guidelineBtn2 = guidelineBtn2;
    this.noButton = noButton;
    this.okButton = okButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneConfirmStepBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so once a break leaves the labelled block it still names the
    // missing view for the message.
    int id;
    missingId: {
      id = R.id.confirm_phone_number;
      TextView confirmPhoneNumber = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (confirmPhoneNumber == null) {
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

      // The buttons are read from the step2_no_button and step2_ok_button ids, so renaming those
      // ids in the layout makes bind throw.
      id = R.id.step2_no_button;
      Button noButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.step2_ok_button;
      Button okButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PhoneConfirmStepBinding((ConstraintLayout) rootView, confirmPhoneNumber,
          guidelineBtn1, guidelineBtn2, noButton, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
