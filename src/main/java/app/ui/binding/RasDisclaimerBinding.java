/*
 * Gives typed access to the four required views of the fragment_ras_disclaimer layout under a
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * each view by ID in a fixed order and either returns a holder with final fields or throws, naming
 * the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RasDisclaimerBinding {

    public final Button btnAccept;
    public final CheckBox checkboxConsent;
    public final TextView disclaimerBody;
    public final TextView disclaimerTitle;
    private final ConstraintLayout rootView;

    private RasDisclaimerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept,
                                 @NonNull CheckBox checkboxConsent,
                                 @NonNull TextView disclaimerBody, @NonNull TextView disclaimerTitle) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.checkboxConsent = checkboxConsent;
        this.disclaimerBody = disclaimerBody;
        this.disclaimerTitle = disclaimerTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RasDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, so inflate returns
        // the layout root that bind expects; the manual addView then attaches it, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_ras_disclaimer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RasDisclaimerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the ID that failed,
        // skipping the constructor.
        missingId:
        {
            id = R.id.btn_accept;
            Button btnAccept = ViewFinder.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.checkbox_consent;
            CheckBox checkboxConsent = ViewFinder.findChildViewById(rootView, id);
            if (checkboxConsent == null) {
                break missingId;
            }

            id = R.id.disclaimer_body;
            TextView disclaimerBody = ViewFinder.findChildViewById(rootView, id);
            if (disclaimerBody == null) {
                break missingId;
            }

            id = R.id.disclaimer_title;
            TextView disclaimerTitle = ViewFinder.findChildViewById(rootView, id);
            if (disclaimerTitle == null) {
                break missingId;
            }

            return new RasDisclaimerBinding((ConstraintLayout) rootView, btnAccept, checkboxConsent, disclaimerBody,
                    disclaimerTitle);
        }
        // Resolves the failing ID to its resource name so the NullPointerException message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
