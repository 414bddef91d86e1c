/*
 * Holds typed references to the three views of the microphone pairing layout: a description text,
 * a Lottie animation and a scan button. inflate creates the layout and passes its root to bind,
 * which finds each view by id and throws if any of them is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class PairMicBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LottieAnimationView resultImage;

  @NonNull
  public final Button scanMicBtn;

  private PairMicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull LottieAnimationView resultImage, @NonNull Button scanMicBtn) {
    this.rootView = rootView;
    this.desc = desc;
    this.resultImage = resultImage;
    this.scanMicBtn = scanMicBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned view is the layout root, not the parent;
    // attaching, when requested, is done by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pair_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairMicBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every lookup here is required, so the order desc, result_image, scan_mic_btn decides which
      // id a failure reports when several are absent.
      id = R.id.desc;
      TextView desc = (TextView) ViewFinder.find(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.result_image;
      LottieAnimationView resultImage = (LottieAnimationView) ViewFinder.find(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.scan_mic_btn;
      Button scanMicBtn = (Button) ViewFinder.find(rootView, id);
      if (scanMicBtn == null) {
        break missingId;
      }

      return new PairMicBinding((ConstraintLayout) rootView, desc, resultImage, scanMicBtn);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
