/*
 * Exposes an error text, a RecyclerView and a nested loading binding from one layout whose root is
 * a ConstraintLayout. inflate builds fragment_vehicle_info_section and passes the root to bind.
 * bind finds the three children in order, wraps the loading view with LoadingBinding.bind, and
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class VehicleInfoSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final RecyclerView infoRecyclerView;

  /**
   * Created inside bind from the view found under the loading id, rather than being a view itself.
   */
  @NonNull
  public final LoadingBinding loading;

  private VehicleInfoSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorDesc, @NonNull RecyclerView infoRecyclerView,
      @NonNull LoadingBinding loading) {
    this.rootView = rootView;
    this.errorDesc = errorDesc;
    this.infoRecyclerView = infoRecyclerView;
    this.loading = loading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because it is told not to attach; the root is added to
    // parent by hand only when requested.
    View root = inflater.inflate(R.layout.fragment_vehicle_info_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInfoSectionBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_desc;
      TextView errorDesc = ViewFinder.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.info_recycler_view;
      RecyclerView infoRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (infoRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewFinder.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Built only after the error text and list are found, so their absence is reported before
      // the loading view is examined.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      return new VehicleInfoSectionBinding((ConstraintLayout) rootView, errorDesc,
          infoRecyclerView, binding_loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
