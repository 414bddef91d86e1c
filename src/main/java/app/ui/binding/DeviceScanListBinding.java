/*
 * Gives typed access to the views of the fragment_dp_setup_scan_list layout, which is rooted in a
 * ConstraintLayout and holds a RecyclerView inside a SwipeRefreshLayout, two text views, a button
 * and an image. inflate builds the layout detached, optionally adds it to the parent, and then
 * hands the root to bind. bind resolves each child in a fixed order and either builds the binding
 * or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class DeviceScanListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView deviceList;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button howToPairButton;

    @NonNull
    public final ImageView noMicImage;

    /**
     * Private, so every instance comes from bind, where each argument has already been checked for
     * null.
     */
    private DeviceScanListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView deviceList, @NonNull TextView descriptionText,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleText,
            @NonNull Button howToPairButton, @NonNull ImageView noMicImage) {
        this.rootView = rootView;
        this.deviceList = deviceList;
        this.descriptionText = descriptionText;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.howToPairButton = howToPairButton;
        this.noMicImage = noMicImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceScanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToParent is false here, inflate returns the layout's own root rather than
        // the parent. bind needs that root, since it casts it to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_dp_setup_scan_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below. The first one that comes back null ends the search, so any
     * later missing views are not reported.
     */
    @NonNull
    public static DeviceScanListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // On a null lookup, break leaves this block with id still set to the failed id. For
        // example, a missing device_list_title leaves id as R.id.device_list_title, and the three
        // views found before it are discarded.
        missingId: {
            id = R.id.device_list;
            RecyclerView deviceList = ViewFinder.findChildViewById(rootView, id);
            if (deviceList == null) {
                break missingId;
            }

            id = R.id.device_list_desc;
            TextView descriptionText = ViewFinder.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.device_list_swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewFinder.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.device_list_title;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.how_to_pair_mic_btn;
            Button howToPairButton = ViewFinder.findChildViewById(rootView, id);
            if (howToPairButton == null) {
                break missingId;
            }

            id = R.id.no_mic;
            ImageView noMicImage = ViewFinder.findChildViewById(rootView, id);
            if (noMicImage == null) {
                break missingId;
            }

            // The cast assumes rootView is a ConstraintLayout. Any other root type fails here with
            // a ClassCastException instead of the missing-view error.
            return new DeviceScanListBinding((ConstraintLayout) rootView, deviceList,
                    descriptionText, swipeRefresh, titleText, howToPairButton, noMicImage);
        }
        // The message is built from the full resource name of id, so the exception names the first
        // absent view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
