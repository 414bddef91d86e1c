package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;
import views.ViewFinder;

/**
 * View holder for the fifth step of the assistance section, included in its screen; callers pass
 * the already inflated view to bind.
 */
public final class Step5Binding {
    public final TextView dossierInfo5;
    public final TextView dossierInfo5Header;
    private final ConstraintLayout rootView;

    private Step5Binding(ConstraintLayout rootView, TextView dossierInfo5, TextView dossierInfo5Header) {
        this.rootView = rootView;
        this.dossierInfo5 = dossierInfo5;
        this.dossierInfo5Header = dossierInfo5Header;
    }

    /**
     * Throws NullPointerException naming the first missing view: dossier_info5, then
     * dossier_info5_header.
     */
    public static Step5Binding bind(View rootView) {
        int id = R.id.dossier_info5;
        TextView dossierInfo5 = ViewFinder.findChildViewById(rootView, id);
        if (dossierInfo5 != null) {
            id = R.id.dossier_info5_header;
            TextView dossierInfo5Header = ViewFinder.findChildViewById(rootView, id);
            if (dossierInfo5Header != null) {
                return new Step5Binding((ConstraintLayout) rootView, dossierInfo5, dossierInfo5Header);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
