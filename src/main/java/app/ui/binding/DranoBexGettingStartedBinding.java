/*
 * Wraps the views of the getting-started screen layout so callers reach them through typed public
 * fields instead of repeated lookups. inflate creates the layout and hands its root to bind, which
 * looks up each view by id with ViewFinder and throws if either of the two required views is
 * absent. Fields marked Nullable stay null when the inflated layout does not contain that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvera.easyway.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import meltaren.reply.eu.widgets.Button;
import views.ViewFinder;

public final class DranoBexGettingStartedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final AppBarLayout appBarLayout;

  @Nullable
  public final Button btnConnectToVehicleAudio;

  @Nullable
  public final Button btnConnectToVehicleMic;

  @Nullable
  public final Button btnDranoBexConnectRadio;

  @Nullable
  public final ImageView dpGettingStartedLogo;

  @NonNull
  public final TextView dpGettingStartedNoConnectionDescTv;

  @NonNull
  public final YouTubePlayerView dpSettingUpPlayerView;

  @Nullable
  public final Toolbar gettingStartedToolbar;

  @Nullable
  public final Guideline guideline;

  @Nullable
  public final ScrollView scrollView2;

  @Nullable
  public final TextView textView22;

  private DranoBexGettingStartedBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppBarLayout appBarLayout, @Nullable Button btnConnectToVehicleAudio,
      @Nullable Button btnConnectToVehicleMic, @Nullable Button btnDranoBexConnectRadio,
      @Nullable ImageView dpGettingStartedLogo, @NonNull TextView dpGettingStartedNoConnectionDescTv,
      @NonNull YouTubePlayerView dpSettingUpPlayerView, @Nullable Toolbar gettingStartedToolbar,
      @Nullable Guideline guideline, @Nullable ScrollView scrollView2,
      @Nullable TextView textView22) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnConnectToVehicleAudio = btnConnectToVehicleAudio;
    this.btnConnectToVehicleMic = btnConnectToVehicleMic;
    this.btnDranoBexConnectRadio = btnDranoBexConnectRadio;
    this.dpGettingStartedLogo = dpGettingStartedLogo;
    this.dpGettingStartedNoConnectionDescTv = dpGettingStartedNoConnectionDescTv;
    this.dpSettingUpPlayerView = dpSettingUpPlayerView;
    this.gettingStartedToolbar = gettingStartedToolbar;
    this.guideline = guideline;
    this.scrollView2 = scrollView2;
    this.textView22 = textView22;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoBexGettingStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent, so the root gets no layout parameters
    // from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DranoBexGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so that inflate returns the new root itself rather than the
    // parent; the parent is still given so the root's layout parameters are generated from it, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_driver_pal_getting_started, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and in that case parent must be non-null for
      // this call to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoBexGettingStartedBinding bind(@NonNull View rootView) {
    // Only the description text and the player view are required; the block is left
    // with the id of the first required view that is missing.
    int id;
    missingId: {
      // Optional views are looked up without any check; a missing one simply yields null and is
      // passed on to the constructor.
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.find(rootView, R.id.appBarLayout);

      Button btnConnectToVehicleAudio = (Button) ViewFinder.find(rootView,
          R.id.btn_connect_to_vehicle_audio);

      Button btnConnectToVehicleMic = (Button) ViewFinder.find(rootView,
          R.id.btn_connect_to_vehicle_mic);

      Button btnDranoBexConnectRadio = (Button) ViewFinder.find(rootView,
          R.id.btn_driver_pal_connect_radio);

      ImageView dpGettingStartedLogo = (ImageView) ViewFinder.find(rootView,
          R.id.dp_getting_started_logo);

      // Each required lookup first stores its id, and that stored value is what the code after the
      // block reads; optional lookups leave id unchanged.
      id = R.id.dp_getting_started_no_connection_desc_tv;
      TextView dpGettingStartedNoConnectionDescTv = (TextView) ViewFinder.find(rootView, id);
      if (dpGettingStartedNoConnectionDescTv == null) {
        break missingId;
      }

      id = R.id.dp_setting_up_player_view;
      YouTubePlayerView dpSettingUpPlayerView = (YouTubePlayerView) ViewFinder.find(rootView, id);
      if (dpSettingUpPlayerView == null) {
        break missingId;
      }

      Toolbar gettingStartedToolbar = (Toolbar) ViewFinder.find(rootView,
          R.id.getting_started_toolbar);

      Guideline guideline = (Guideline) ViewFinder.find(rootView, R.id.guideline);

      ScrollView scrollView2 = (ScrollView) ViewFinder.find(rootView, R.id.scrollView2);

      TextView textView22 = (TextView) ViewFinder.find(rootView, R.id.textView22);

      // Reached only when both required views were found; the optional ones may still be null
      // here.
      return new DranoBexGettingStartedBinding((ConstraintLayout) rootView, appBarLayout,
          btnConnectToVehicleAudio, btnConnectToVehicleMic, btnDranoBexConnectRadio,
          dpGettingStartedLogo, dpGettingStartedNoConnectionDescTv, dpSettingUpPlayerView,
          gettingStartedToolbar, guideline, scrollView2, textView22);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
