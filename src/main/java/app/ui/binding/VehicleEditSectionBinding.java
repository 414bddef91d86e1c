/*
 * Gives typed access to the eight required views of the fragment_vehicle_edit_section layout under
 * a ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind resolves
 * each child by ID in declaration order. It returns a holder with final fields, or throws a
 * NullPointerException naming the first ID that has no view. Callers use the public fields and
 * getRoot, and nothing is bound or updated after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvera.easyway.R;

import views.ViewFinder;

/**
 * Instances come only from bind through the private constructor, so every field is non-null.
 */
public final class VehicleEditSectionBinding {

    public final TextView chooseColorLabel;
    public final TextView chooseNicknameTitle;
    public final LinearLayout colorsContainer;
    public final TextInputEditText nickname;
    public final TextInputLayout nicknameContainer;
    public final Button save;
    public final TextView selectedVinTitle;
    public final TextView selectedVinValue;
    private final ConstraintLayout rootView;

    private VehicleEditSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chooseColorLabel,
            @NonNull TextView chooseNicknameTitle, @NonNull LinearLayout colorsContainer,
            @NonNull TextInputEditText nickname, @NonNull TextInputLayout nicknameContainer, @NonNull Button save,
            @NonNull TextView selectedVinTitle, @NonNull TextView selectedVinValue) {
        this.rootView = rootView;
        this.chooseColorLabel = chooseColorLabel;
        this.chooseNicknameTitle = chooseNicknameTitle;
        this.colorsContainer = colorsContainer;
        this.nickname = nickname;
        this.nicknameContainer = nicknameContainer;
        this.save = save;
        this.selectedVinTitle = selectedVinTitle;
        this.selectedVinValue = selectedVinValue;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleEditSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; when attachToParent is true
        // it is added to parent by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_vehicle_edit_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleEditSectionBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it holds the ID that failed.
        int id;
        // Only the return inside this block leaves on success; any missing view breaks out to the
        // exception.
        missingId: {
            id = R.id.choose_color_label;
            TextView chooseColorLabel = ViewFinder.findChildViewById(rootView, id);
            if (chooseColorLabel == null) {
                break missingId;
            }

            id = R.id.choose_nickname_title;
            TextView chooseNicknameTitle = ViewFinder.findChildViewById(rootView, id);
            if (chooseNicknameTitle == null) {
                break missingId;
            }

            id = R.id.colors_container;
            LinearLayout colorsContainer = ViewFinder.findChildViewById(rootView, id);
            if (colorsContainer == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextInputEditText nickname = ViewFinder.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.nickname_container;
            TextInputLayout nicknameContainer = ViewFinder.findChildViewById(rootView, id);
            if (nicknameContainer == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = ViewFinder.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.selected_vin_title;
            TextView selectedVinTitle = ViewFinder.findChildViewById(rootView, id);
            if (selectedVinTitle == null) {
                break missingId;
            }

            id = R.id.selected_vin_value;
            TextView selectedVinValue = ViewFinder.findChildViewById(rootView, id);
            if (selectedVinValue == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null.
            return new VehicleEditSectionBinding((ConstraintLayout) rootView, chooseColorLabel, chooseNicknameTitle,
                    colorsContainer, nickname, nicknameContainer, save, selectedVinTitle, selectedVinValue);
        }
        // Translates the numeric ID into its resource name for the message; a missing save button,
        // for example, yields a message ending in id/save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
