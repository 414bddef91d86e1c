/*
 * Wraps a LinearLayout root that holds a temperature TextView. bind() looks that view up once and
 * throws a NullPointerException naming lbl_temperature_v2 if it is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class TemperatureLabelBinding {
  private final LinearLayout rootView;

  public final TextView temperatureLabel;

  private TemperatureLabelBinding(LinearLayout rootView,
      TextView temperatureLabel) {
    this.rootView = rootView;
    this.temperatureLabel = temperatureLabel;
  }

  /**
   * There is only one required id, so a failure always reports lbl_temperature_v2. The root must
   * be a LinearLayout, or the cast throws ClassCastException.
   */
  public static TemperatureLabelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lbl_temperature_v2;
      TextView temperatureLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (temperatureLabel == null) {
        break missingId;
      }

      return new TemperatureLabelBinding((LinearLayout) rootView, temperatureLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
