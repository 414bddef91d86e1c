/*
 * Resolves four required child views of an already inflated step layout: two dossier texts, a
 * description and a cancel button. bind is the only way to build one, and it succeeds only when
 * all four are found, so the public fields are never null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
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
    public final TextView step5Description;
    public final Button step5CancelButton;
    private final ConstraintLayout rootView;

    private Step5Binding(ConstraintLayout rootView, TextView dossierInfo5, TextView dossierInfo5Header,
            TextView step5Description, Button step5CancelButton) {
        this.rootView = rootView;
        this.dossierInfo5 = dossierInfo5;
        this.dossierInfo5Header = dossierInfo5Header;
        this.step5Description = step5Description;
        this.step5CancelButton = step5CancelButton;
    }

    /**
     * Throws NullPointerException naming the first missing view: dossier_info5,
     * dossier_info5_header, step5_description, then step5_cancel_button.
     */
    public static Step5Binding bind(View rootView) {
        int id = R.id.dossier_info5;
        TextView dossierInfo5 = ViewFinder.findChildViewById(rootView, id);
        if (dossierInfo5 != null) {
            id = R.id.dossier_info5_header;
            TextView dossierInfo5Header = ViewFinder.findChildViewById(rootView, id);
            if (dossierInfo5Header != null) {
                id = R.id.step5_description;
                TextView step5Description = ViewFinder.findChildViewById(rootView, id);
                // id moves to step5_cancel_button only when the description was found. For
                // example, if the description is present and the button is missing, the message
                // names the button. If the description is missing, the message names the
                // description even if the button is missing too.
                id = step5Description == null ? id : R.id.step5_cancel_button;
                // The button is looked up even when the description is missing, but the check
                // below needs both.
                Button step5CancelButton = ViewFinder.findChildViewById(rootView, R.id.step5_cancel_button);
                if (step5Description != null && step5CancelButton != null) {
                    // A root that is not a ConstraintLayout fails this cast with
                    // ClassCastException.
                    return new Step5Binding((ConstraintLayout) rootView, dossierInfo5, dossierInfo5Header,
                            step5Description, step5CancelButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
