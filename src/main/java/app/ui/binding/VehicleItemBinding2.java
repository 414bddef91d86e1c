/*
 * Inflates the vehicle item layout and resolves an icon, a title and two LinearLayout columns by
 * id. inflate creates the view and hands it to bind, which also accepts a view inflated elsewhere.
 * The binding is built only when all four lookups succeed, so its public fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

/**
 * View binding for a section of the vehicle info list: an icon, a title and the label and value columns.
 */
public final class VehicleItemBinding2 {
    private final ConstraintLayout rootView;

    public final ImageView sectionIcon;

    public final TextView sectionTitle;

    public final LinearLayout labelsContainer;

    public final LinearLayout valuesContainer;

    private VehicleItemBinding2(ConstraintLayout rootView, ImageView sectionIcon, TextView sectionTitle, LinearLayout labelsContainer, LinearLayout valuesContainer) {
        this.rootView = rootView;
        this.sectionIcon = sectionIcon;
        this.sectionTitle = sectionTitle;
        this.labelsContainer = labelsContainer;
        this.valuesContainer = valuesContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VehicleItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VehicleItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, so parent only lends layout params.
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view, checked in declaration order.
     */
    public static VehicleItemBinding2 bind(View rootView) {
        int id;
        // The first missing view breaks out of this block with id set to that view. For example,
        // if section_icon and section_title are found and labels_container is missing, the message
        // names labels_container and values_container is never looked up.
        missingId: {
            id = R.id.section_icon;
            ImageView sectionIcon = ViewFinder.findChildViewById(rootView, id);
            if (sectionIcon == null) {
                break missingId;
            }
            id = R.id.section_title;
            TextView sectionTitle = ViewFinder.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }
            id = R.id.labels_container;
            LinearLayout labelsContainer = ViewFinder.findChildViewById(rootView, id);
            if (labelsContainer == null) {
                break missingId;
            }
            id = R.id.values_container;
            LinearLayout valuesContainer = ViewFinder.findChildViewById(rootView, id);
            if (valuesContainer == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new VehicleItemBinding2((ConstraintLayout) rootView, sectionIcon, sectionTitle, labelsContainer, valuesContainer);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name of
        // the failed id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
