/*
 * Collects the main activity's required views from an already inflated root: status icons, the
 * help button, the navigation host container and two included layouts wrapped in their own binding
 * types. bind looks them up in a fixed order and throws on the first one absent, so a layout
 * change that drops or renames any of these ids surfaces as a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class MainActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bundleUpdates;

  @NonNull
  public final ConnectionInfoBinding connectivityBar;

  /**
   * Same object as the root view, kept as a typed field.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView dranoBexEnabled;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final AppCompatImageView lowBatteryError;

  @NonNull
  public final LoadingBinding mainLoadingView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  @NonNull
  public final AppCompatImageView my19VehicleIcon;

  private MainActivityBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView bundleUpdates,
      @NonNull final ConnectionInfoBinding connectivityBar,
      @NonNull final ConstraintLayout layout, @NonNull final AppCompatImageView dranoBexEnabled,
      @NonNull final AppCompatImageView helpButton,
      @NonNull final AppCompatImageView lowBatteryError,
      @NonNull final LoadingBinding mainLoadingView,
      @NonNull final FragmentContainerView mainNavHostFragment,
      @NonNull final AppCompatImageView my19VehicleIcon) {
    this.rootView = rootView;
    this.bundleUpdates = bundleUpdates;
    this.connectivityBar = connectivityBar;
    this.layout = layout;
    this.dranoBexEnabled = dranoBexEnabled;
    this.helpButton = helpButton;
    this.lowBatteryError = lowBatteryError;
    this.mainLoadingView = mainLoadingView;
    this.mainNavHostFragment = mainNavHostFragment;
    this.my19VehicleIcon = my19VehicleIcon;
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull final View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bundleUpdates;
      final AppCompatImageView bundleUpdates = ViewFinder.findViewById(rootView, id);
      if (bundleUpdates == null) {
        break missingId;
      }

      id = R.id.connectivity_bar;
      // Included layouts are looked up as plain views and checked for null before their binding's
      // bind runs, so the missing-id message names the include itself.
      final View connectivityBar = ViewFinder.findViewById(rootView, id);
      if (connectivityBar == null) {
        break missingId;
      }
      final ConnectionInfoBinding connectivityBarBinding = ConnectionInfoBinding.bind(connectivityBar);

      // This cast has no null check; a root of another type throws ClassCastException here, before
      // the remaining lookups run.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.dranoBexEnabled;
      final AppCompatImageView dranoBexEnabled = ViewFinder.findViewById(rootView, id);
      if (dranoBexEnabled == null) {
        break missingId;
      }

      id = R.id.help_btn;
      final AppCompatImageView helpButton = ViewFinder.findViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.low_battery_error;
      final AppCompatImageView lowBatteryError = ViewFinder.findViewById(rootView, id);
      if (lowBatteryError == null) {
        break missingId;
      }

      id = R.id.main_loading_view;
      final View mainLoadingView = ViewFinder.findViewById(rootView, id);
      if (mainLoadingView == null) {
        break missingId;
      }
      // mainLoadingViewBinding, not the raw view, is what the constructor stores.
      final LoadingBinding mainLoadingViewBinding = LoadingBinding.bind(mainLoadingView);

      id = R.id.main_nav_host_fragment;
      // The container is only located here; this binding starts no fragment transaction.
      final FragmentContainerView mainNavHostFragment = ViewFinder.findViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      id = R.id.my19_vehicle_icon;
      final AppCompatImageView my19VehicleIcon = ViewFinder.findViewById(rootView, id);
      if (my19VehicleIcon == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, the same object as layout.
      return new MainActivityBinding((ConstraintLayout) rootView, bundleUpdates,
          connectivityBarBinding, layout, dranoBexEnabled, helpButton, lowBatteryError,
          mainLoadingViewBinding, mainNavHostFragment, my19VehicleIcon);
    }
    // id still holds the value set just before the failed lookup, so if help_btn is missing the
    // message names help_btn rather than any later id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
