/*
 * Holds the eight buttons of the vehicle section fragment layout, whose root is a ScrollView.
 * Callers inflate the layout or bind an existing root. bind looks the buttons up one by one and
 * builds the holder only when all eight exist; otherwise it throws naming the first id that was
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.Button;

import views.ViewFinder;

public final class VehicleSectionBinding {
    /**
     * Private root kept for getRoot; bind casts the passed view to ScrollView before storing it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button ansButton;

    @NonNull
    public final Button extDashboardButton;

    @NonNull
    public final Button openSmartRoutingButton;

    @NonNull
    public final Button rasButton;

    @NonNull
    public final Button rasUnButton;

    @NonNull
    public final Button tripInfoButton;

    @NonNull
    public final Button userManualButton;

    @NonNull
    public final Button vehicleInfoButton;

    /**
     * Parameter order matches the lookup order in bind, so adding a button means updating the
     * fields, this constructor and the bind sequence together.
     */
    private VehicleSectionBinding(@NonNull ScrollView rootView, @NonNull Button ansButton,
        @NonNull Button extDashboardButton, @NonNull Button openSmartRoutingButton,
        @NonNull Button rasButton, @NonNull Button rasUnButton, @NonNull Button tripInfoButton,
        @NonNull Button userManualButton, @NonNull Button vehicleInfoButton) {
        this.rootView = rootView;
        this.ansButton = ansButton;
        this.extDashboardButton = extDashboardButton;
        this.openSmartRoutingButton = openSmartRoutingButton;
        this.rasButton = rasButton;
        this.rasUnButton = rasUnButton;
        this.tripInfoButton = tripInfoButton;
        this.userManualButton = userManualButton;
        this.vehicleInfoButton = vehicleInfoButton;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleSectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only contributes layout parameters; attaching below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_vehicle_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root was attached, so a missing button throws while the view is
        // already in the parent.
        return bind(root);
    }

    @NonNull
    public static VehicleSectionBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // Each id is stored before its lookup, so after a break it names the failed button; with
        // several missing, btn_ans comes first.
        missingId: {
            id = R.id.btn_ans;
            Button ansButton = ViewFinder.findRequiredView(rootView, id);
            if (ansButton == null) {
                break missingId;
            }

            id = R.id.btn_ext_dashboard;
            Button extDashboardButton = ViewFinder.findRequiredView(rootView, id);
            if (extDashboardButton == null) {
                break missingId;
            }

            id = R.id.btn_open_smart_routing;
            Button openSmartRoutingButton = ViewFinder.findRequiredView(rootView, id);
            if (openSmartRoutingButton == null) {
                break missingId;
            }

            id = R.id.btn_ras;
            Button rasButton = ViewFinder.findRequiredView(rootView, id);
            if (rasButton == null) {
                break missingId;
            }

            id = R.id.btn_ras_un;
            Button rasUnButton = ViewFinder.findRequiredView(rootView, id);
            if (rasUnButton == null) {
                break missingId;
            }

            id = R.id.btn_trip_info;
            Button tripInfoButton = ViewFinder.findRequiredView(rootView, id);
            if (tripInfoButton == null) {
                break missingId;
            }

            id = R.id.btn_user_manual;
            Button userManualButton = ViewFinder.findRequiredView(rootView, id);
            if (userManualButton == null) {
                break missingId;
            }

            id = R.id.btn_vehicle_info;
            Button vehicleInfoButton = ViewFinder.findRequiredView(rootView, id);
            if (vehicleInfoButton == null) {
                break missingId;
            }

            // All eight lookups succeeded; the cast throws ClassCastException if the layout root
            // is not a ScrollView.
            return new VehicleSectionBinding((ScrollView) rootView, ansButton, extDashboardButton,
                openSmartRoutingButton, rasButton, rasUnButton, tripInfoButton, userManualButton,
                vehicleInfoButton);
        }
        // For instance, a layout lacking btn_trip_info gives the message with that id's full
        // resource name appended to the prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception stops construction, so no holder with a null button ever reaches callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
