/*
 * Gives typed access to a temperature control made of minus and plus buttons and a temperature
 * label; bind looks up each one by id and throws NullPointerException naming the first that is
 * missing. There is no inflate method, so callers bind a view they already hold.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinCircularButton;
import views.ViewFinder;

public final class TemperatureControlBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CabinCircularButton btnMinus;

  @NonNull
  public final CabinCircularButton btnPlus;

  @NonNull
  public final TextView lblTemperature;

  private TemperatureControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull CabinCircularButton btnMinus, @NonNull CabinCircularButton btnPlus,
      @NonNull TextView lblTemperature) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.lblTemperature = lblTemperature;
  }

  /**
   * rootView must itself be a ConstraintLayout, since it is cast for the constructor once the
   * three lookups succeed.
   */
  @NonNull
  public static TemperatureControlBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order of minus, plus, then label decides which id the error names when several
      // are absent.
      id = R.id.btn_minus;
      CabinCircularButton btnMinus = (CabinCircularButton) ViewFinder.find(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      CabinCircularButton btnPlus = (CabinCircularButton) ViewFinder.find(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.lbl_temperature;
      TextView lblTemperature = (TextView) ViewFinder.find(rootView, id);
      if (lblTemperature == null) {
        break missingId;
      }

      return new TemperatureControlBinding((ConstraintLayout) rootView, btnMinus, btnPlus,
          lblTemperature);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
