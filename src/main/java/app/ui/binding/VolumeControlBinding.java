/*
 * Binds an inflated volume control row: two circular buttons, a volume label and a score bar found
 * under a LinearLayout root. bind searches for them in that order and stops at the first missing
 * one. It then throws a NullPointerException that names that view's resource. The root itself is
 * cast, not searched for.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinCircularButton;
import meltaren.reply.eu.widgets.ScoreBar;

import views.ViewFinder;

public final class VolumeControlBinding {

  private final LinearLayout rootView;

  public final CabinCircularButton btnVolumeDown;

  public final CabinCircularButton btnVolumeUp;

  public final TextView lblVolume;

  public final ScoreBar volumeBar;

  private VolumeControlBinding(LinearLayout rootView,
      CabinCircularButton btnVolumeDown, CabinCircularButton btnVolumeUp,
      TextView lblVolume, ScoreBar volumeBar) {
    this.rootView = rootView;
    this.btnVolumeDown = btnVolumeDown;
    this.btnVolumeUp = btnVolumeUp;
    this.lblVolume = lblVolume;
    this.volumeBar = volumeBar;
  }

  public static VolumeControlBinding bind(View rootView) {
    int id;
    // Because id is set before each search, breaking out of this block leaves it on the view that
    // was not found. For example, it holds R.id.lbl_volume when only the label is absent.
    missingId: {
      id = R.id.btn_volume_down;
      CabinCircularButton btnVolumeDown = ViewFinder.findChildView(rootView, id);
      if (btnVolumeDown == null) {
        break missingId;
      }

      id = R.id.btn_volume_up;
      CabinCircularButton btnVolumeUp = ViewFinder.findChildView(rootView, id);
      if (btnVolumeUp == null) {
        break missingId;
      }

      id = R.id.lbl_volume;
      TextView lblVolume = ViewFinder.findChildView(rootView, id);
      if (lblVolume == null) {
        break missingId;
      }

      id = R.id.volume_bar;
      ScoreBar volumeBar = ViewFinder.findChildView(rootView, id);
      if (volumeBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast, and only after all four searches
      // succeed.
      return new VolumeControlBinding((LinearLayout) rootView, btnVolumeDown, btnVolumeUp, lblVolume,
          volumeBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
