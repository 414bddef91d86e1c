/*
 * Holds typed references to every required view of the media screen, including three nested
 * bindings for included sub-layouts: station controls, volume controls and loading state.
 * inflate() builds the layout and hands the root to bind(). bind() checks each view in a fixed
 * order and either returns a complete binding or throws. As a result, no field is null on an
 * instance it returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinCircularButton;
import meltaren.reply.eu.widgets.CabinStretchedButton;
import views.ViewFinder;

public final class BemMediaBinding {
  private final ScrollView rootView;

  public final CabinCircularButton btnOnOff;

  public final CabinStretchedButton btnSource;

  public final CabinCircularButton btnVolumeMute;

  public final ConstraintLayout layoutStation;

  public final ConstraintLayout layoutVolume;

  public final TextView lblMediaInfo;

  /**
   * This is the binding of an included layout. It is built by passing the found container view to
   * that layout's own bind(), not by storing the raw view.
   */
  public final LoadingBinding loading;

  public final CabinPlayerBinding contStationControls;

  public final TextView infoLabelFirst;

  public final TextView infoLabelSecond;

  public final TextView infoLabelThird;

  public final View dividerTop;

  public final View dividerBottom;

  public final VolumeControlBinding contVolumeControls;

  /**
   * Only bind() calls this constructor, and only after every lookup succeeded. The parameter order
   * differs from the field order (the nested bindings come before mediaInfo), so match arguments
   * by name when editing.
   */
  private BemMediaBinding(ScrollView rootView, CabinCircularButton btnOnOff,
      CabinStretchedButton btnSource, CabinCircularButton btnVolumeMute,
      ConstraintLayout layoutStation, ConstraintLayout layoutVolume,
      CabinPlayerBinding stationControls, VolumeControlBinding volumeControls,
      TextView mediaInfo, LoadingBinding loadingState,
      TextView infoLabelFirst, TextView infoLabelSecond,
      TextView infoLabelThird, View dividerTop, View dividerBottom) {
    this.rootView = rootView;
    this.btnOnOff = btnOnOff;
    this.btnSource = btnSource;
    this.btnVolumeMute = btnVolumeMute;
    this.layoutStation = layoutStation;
    this.layoutVolume = layoutVolume;
    this.contStationControls = stationControls;
    this.contVolumeControls = volumeControls;
    this.lblMediaInfo = mediaInfo;
    this.loading = loadingState;
    this.infoLabelFirst = infoLabelFirst;
    this.infoLabelSecond = infoLabelSecond;
    this.infoLabelThird = infoLabelThird;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent forced to false, so the parent only supplies layout
   * params for the root. The root is then added by hand when attachToParent is true. bind() runs
   * on the root in both cases.
   */
  public static BemMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bem_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first and breaks out of the labelled block on null, so id always holds
   * the view that failed. For example, if btn_on_off is found but btn_source is not, the message
   * names btn_source and no later id is checked. The root must be a ScrollView, or the final cast
   * throws ClassCastException.
   */
  public static BemMediaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_on_off;
      CabinCircularButton btnOnOff = (CabinCircularButton) ViewFinder.findChildViewById(rootView, id);
      if (btnOnOff == null) {
        break missingId;
      }

      id = R.id.btn_source;
      CabinStretchedButton btnSource = (CabinStretchedButton) ViewFinder.findChildViewById(rootView, id);
      if (btnSource == null) {
        break missingId;
      }

      id = R.id.btn_volume_mute;
      CabinCircularButton btnVolumeMute = (CabinCircularButton) ViewFinder.findChildViewById(rootView, id);
      if (btnVolumeMute == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout layoutStation = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutStation == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout layoutVolume = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = R.id.cont_station_controls;
      // The included container is fetched as a plain View and null-checked before it is passed to
      // CabinPlayerBinding.bind(). The same order applies to the volume and loading containers
      // below.
      View stationControls = ViewFinder.findChildViewById(rootView, id);
      if (stationControls == null) {
        break missingId;
      }
      CabinPlayerBinding binding_stationControls = CabinPlayerBinding.bind(stationControls);

      id = R.id.cont_volume_controls;
      View volumeControls = ViewFinder.findChildViewById(rootView, id);
      if (volumeControls == null) {
        break missingId;
      }
      VolumeControlBinding binding_volumeControls = VolumeControlBinding.bind(volumeControls);

      id = R.id.lbl_media_info;
      TextView mediaInfo = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (mediaInfo == null) {
        break missingId;
      }

      id = R.id.loading;
      View loadingState = ViewFinder.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }
      LoadingBinding binding_loadingState = LoadingBinding.bind(loadingState);

      id = R.id.textView12;
      TextView infoLabelFirst = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (infoLabelFirst == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView infoLabelSecond = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (infoLabelSecond == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView infoLabelThird = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (infoLabelThird == null) {
        break missingId;
      }

      id = R.id.view6;
      View dividerTop = ViewFinder.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.view7;
      View dividerBottom = ViewFinder.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      return new BemMediaBinding((ScrollView) rootView, btnOnOff, btnSource, btnVolumeMute,
          layoutStation, layoutVolume, binding_stationControls, binding_volumeControls, mediaInfo,
          binding_loadingState, infoLabelFirst, infoLabelSecond, infoLabelThird, dividerTop,
          dividerBottom);
    }
    // getResourceName turns the failing numeric id into its full resource name, in the
    // package:type/entry form, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
