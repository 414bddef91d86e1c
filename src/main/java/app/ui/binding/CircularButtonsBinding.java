/*
 * Binds an existing view tree holding a decrease button, an increase button and a dimming label;
 * the caller supplies a root that is already inflated. bind looks the three up by id in that
 * order, records each id before its lookup, and throws naming the first absent one. On success the
 * root is cast to LinearLayout and exposed through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinCircularButton;
import views.ViewFinder;

public final class CircularButtonsBinding {
  private final LinearLayout rootView;

  public final CabinCircularButton decreaseButton;

  public final CabinCircularButton increaseButton;

  public final TextView dimmingLabel;

  private CircularButtonsBinding(LinearLayout rootView,
      CabinCircularButton decreaseButton, CabinCircularButton increaseButton,
      TextView dimmingLabel) {
    this.rootView = rootView;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.dimmingLabel = dimmingLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout; that cast happens only after all three lookups succeed, so a
   * missing child is reported before a wrong root type.
   */
  public static CircularButtonsBinding bind(View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.btn_red_decrease;
      CabinCircularButton decreaseButton = (CabinCircularButton) ViewFinder.findChildView(rootView, R.id.btn_red_decrease);
      if (decreaseButton == null) {
        break missingId;
      }
      id = R.id.btn_red_increase;
      CabinCircularButton increaseButton = (CabinCircularButton) ViewFinder.findChildView(rootView, R.id.btn_red_increase);
      if (increaseButton == null) {
        break missingId;
      }
      id = R.id.dimming_label;
      TextView dimmingLabel = (TextView) ViewFinder.findChildView(rootView, R.id.dimming_label);
      if (dimmingLabel == null) {
        break missingId;
      }

      return new CircularButtonsBinding((LinearLayout) rootView, decreaseButton, increaseButton,
          dimmingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
