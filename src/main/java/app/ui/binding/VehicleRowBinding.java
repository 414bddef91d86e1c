/*
 * Typed access to the vehicle_row layout, whose root is a ConstraintLayout holding several images
 * and two text views. inflate creates the layout detached, adds it to the parent when asked, and
 * passes the root to bind. bind looks up six children in order and throws with the resource name
 * of the first one missing. getRoot and rowLayout both return the same ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class VehicleRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView chargeBolt;

    @NonNull
    public final ImageView isPairedOnline;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView openMenuImage;

    @NonNull
    public final ConstraintLayout rowLayout;

    @NonNull
    public final TextView vinText;

    /**
     * Two parameter names differ from their fields: chargeBoltImage is stored in chargeBolt, and
     * pairedOnlineImage in isPairedOnline.
     */
    private VehicleRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
            @NonNull ImageView chargeBoltImage, @NonNull ImageView pairedOnlineImage,
            @NonNull TextView nameText, @NonNull ImageView openMenuImage,
            @NonNull ConstraintLayout rowLayout, @NonNull TextView vinText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.chargeBolt = chargeBoltImage;
        this.isPairedOnline = pairedOnlineImage;
        this.nameText = nameText;
        this.openMenuImage = openMenuImage;
        this.rowLayout = rowLayout;
        this.vinText = vinText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here, inflate returns the row's own root rather than the parent, which bind
        // casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.vehicle_row, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks out with id still holding the failed id. For example, a missing
        // open_menu leaves id as R.id.open_menu, and the four images and text found before it are
        // discarded.
        missingId: {
            id = R.id.avatar;
            ImageView avatarImage = ViewFinder.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.chargeBolt;
            ImageView chargeBoltImage = ViewFinder.findChildViewById(rootView, id);
            if (chargeBoltImage == null) {
                break missingId;
            }

            id = R.id.is_paired_online;
            ImageView pairedOnlineImage = ViewFinder.findChildViewById(rootView, id);
            if (pairedOnlineImage == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = ViewFinder.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.open_menu;
            ImageView openMenuImage = ViewFinder.findChildViewById(rootView, id);
            if (openMenuImage == null) {
                break missingId;
            }

            // rowLayout needs no lookup because it is the root itself, cast here. It cannot be
            // missing, but a root of another type fails with ClassCastException at this point.
            ConstraintLayout rowLayout = (ConstraintLayout) rootView;

            id = R.id.vin;
            TextView vinText = ViewFinder.findChildViewById(rootView, id);
            if (vinText == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as rowLayout, so both fields hold the same
            // object.
            return new VehicleRowBinding((ConstraintLayout) rootView, avatarImage, chargeBoltImage,
                    pairedOnlineImage, nameText, openMenuImage, rowLayout, vinText);
        }
        // The failed id is turned into its resource name, so the exception identifies the first
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
