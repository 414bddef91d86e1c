/*
 * Holds typed references to the required children of the doors fragment layout, created by
 * inflating it or by binding an existing root. bind checks seven child ids in order and turns the
 * included loading layout into a LoadingBinding. It throws naming the first absent id, so nothing
 * is built from an incomplete layout.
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
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinCircularButton;

import views.ViewFinder;

public final class BemDoorsBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Set from the constructor parameter toggleLockButton; the field name follows the layout id
     * btn_toggle_lock.
     */
    @NonNull
    public final CabinCircularButton btnToggleLock;

    @NonNull
    public final Guideline guideline9;

    /**
     * Looked up under the layout id imageView4, not a status-named id.
     */
    @NonNull
    public final ImageView statusIcon;

    /**
     * Filled from the lbl_status child through the constructor parameter statusLabel.
     */
    @NonNull
    public final TextView lblStatus;

    @NonNull
    public final LoadingBinding loading;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final View view;

    private BemDoorsBinding(@NonNull ScrollView rootView,
        @NonNull CabinCircularButton toggleLockButton, @NonNull Guideline guideline9,
        @NonNull ImageView statusIcon, @NonNull TextView statusLabel,
        @NonNull LoadingBinding loading, @NonNull TextView textView4, @NonNull View view) {
        this.rootView = rootView;
        this.btnToggleLock = toggleLockButton;
        this.guideline9 = guideline9;
        this.statusIcon = statusIcon;
        this.lblStatus = statusLabel;
        this.loading = loading;
        this.textView4 = textView4;
        this.view = view;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BemDoorsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the view is added below when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bem_doors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BemDoorsBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // Each step records its id before looking it up, so a break leaves id pointing at the
        // first child that could not be found.
        missingId: {
            id = R.id.btn_toggle_lock;
            CabinCircularButton toggleLockButton = ViewFinder.findRequiredView(rootView, id);
            if (toggleLockButton == null) {
                break missingId;
            }

            id = R.id.guideline9;
            Guideline guideline9 = ViewFinder.findRequiredView(rootView, id);
            if (guideline9 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView statusIcon = ViewFinder.findRequiredView(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.lbl_status;
            TextView statusLabel = ViewFinder.findRequiredView(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = R.id.loading;
            View loading = ViewFinder.findRequiredView(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The include is wrapped at once; its own bind runs before textView4 and view are
            // checked.
            LoadingBinding binding_loading = LoadingBinding.bind(loading);

            id = R.id.textView4;
            TextView textView4 = ViewFinder.findRequiredView(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewFinder.findRequiredView(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ScrollView; any other root type throws
            // ClassCastException.
            return new BemDoorsBinding((ScrollView) rootView, toggleLockButton, guideline9,
                statusIcon, statusLabel, binding_loading, textView4, view);
        }
        // Converts the numeric id to its resource name for the message, for example the name of
        // R.id.lbl_status when that label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
