/*
 * Inflates or wraps the fragment_vehicle_list layout and exposes its two labels, two buttons,
 * search view, swipe-refresh container and vehicle RecyclerView as final fields. inflate passes
 * the new root to bind. bind checks seven ids in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first missing id. The search view is the platform
 * android.widget.SearchView type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FragmentVehicleListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseVehicleLabel;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final Button howToPairing;

  @NonNull
  public final Button pairingConnect;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView vehicles;

  private FragmentVehicleListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView chooseVehicleLabel, @NonNull final TextView emptyListLabel,
      @NonNull final Button howToPairing, @NonNull final Button pairingConnect,
      @NonNull final SearchView searchView, @NonNull final SwipeRefreshLayout swipeRefresh,
      @NonNull final RecyclerView vehicles) {
    this.rootView = rootView;
    this.chooseVehicleLabel = chooseVehicleLabel;
    this.emptyListLabel = emptyListLabel;
    this.howToPairing = howToPairing;
    this.pairingConnect = pairingConnect;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.vehicles = vehicles;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attach false so that the layout root, not parent, comes back for bind; a true
    // attachToParent with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.fragment_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleListBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first gap. If empty_list_label and vehicles are both absent, id holds
    // empty_list_label at the break and only that name reaches the message.
    missingId: {
      id = R.id.choose_vehicle_label;
      final TextView chooseVehicleLabel = ViewFinder.findChildViewById(rootView, id);
      if (chooseVehicleLabel == null) {
        break missingId;
      }

      id = R.id.empty_list_label;
      final TextView emptyListLabel = ViewFinder.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.how_to_pairing;
      final Button howToPairing = ViewFinder.findChildViewById(rootView, id);
      if (howToPairing == null) {
        break missingId;
      }

      id = R.id.pairing_connect;
      final Button pairingConnect = ViewFinder.findChildViewById(rootView, id);
      if (pairingConnect == null) {
        break missingId;
      }

      // This id is camel case while the others here use underscores, so the layout must declare it
      // exactly as searchView.
      id = R.id.searchView;
      final SearchView searchView = ViewFinder.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      final SwipeRefreshLayout swipeRefresh = ViewFinder.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.vehicles;
      final RecyclerView vehicles = ViewFinder.findChildViewById(rootView, id);
      if (vehicles == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout root to be one; another type throws
      // ClassCastException.
      return new FragmentVehicleListBinding((ConstraintLayout) rootView, chooseVehicleLabel,
          emptyListLabel, howToPairing, pairingConnect, searchView, swipeRefresh, vehicles);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
