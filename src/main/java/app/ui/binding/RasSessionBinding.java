/*
 * Binds the fragment_ras_session layout, whose constraint-layout root must contain a
 * current_status container and a report_label text view. bind checks the two ids in order and,
 * when one is absent, throws with that id's resource name instead of returning a holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RasSessionBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout currentStatus;

    @NonNull
    public final TextView reportLabel;

    private RasSessionBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout currentStatus, @NonNull TextView reportLabel) {
        this.rootLayout = rootLayout;
        this.currentStatus = currentStatus;
        this.reportLabel = reportLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RasSessionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is done by hand afterwards
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ras_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RasSessionBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // id is set before each lookup so the error path knows which child failed; if both are
        // missing, current_status is the one reported.
        missingId: {
            id = R.id.current_status;
            ConstraintLayout currentStatus = ViewFinder.findRequiredView(rootView, id);
            if (currentStatus == null) {
                break missingId;
            }

            id = R.id.report_label;
            TextView reportLabel = ViewFinder.findRequiredView(rootView, id);
            if (reportLabel == null) {
                break missingId;
            }

            // Both children were found; the root must itself be a ConstraintLayout or the cast
            // throws ClassCastException.
            return new RasSessionBinding((ConstraintLayout) rootView, currentStatus, reportLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
