/*
 * Resolves the six child views of a dossier-info layout by ID and keeps them with the root
 * ConstraintLayout. Only bind is offered, so callers pass an already inflated view. The lookups
 * run in a fixed order and stop at the first one that fails, throwing with that view's resource
 * name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class DossierInfoBinding {
    public final Button startButton;
    public final TextView dossierInfo1;
    public final TextView dossierInfo1Header;
    /**
     * Filled from the view with ID textView12.
     */
    public final TextView footerText;
    public final Guideline guidelineForBtn1;
    public final Guideline guidelineForBtn2;
    private final ConstraintLayout rootView;

    /**
     * Parameters follow the lookup order rather than the field order, so the button comes after
     * both guidelines.
     */
    private DossierInfoBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, Guideline guideline, Guideline guideline2, Button button, TextView textView3) {
        this.rootView = constraintLayout;
        this.dossierInfo1 = textView;
        this.dossierInfo1Header = textView2;
        this.guidelineForBtn1 = guideline;
        this.guidelineForBtn2 = guideline2;
        this.startButton = button;
        this.footerText = textView3;
    }

    /**
     * The root is cast to ConstraintLayout only after all six lookups succeed, so a layout with
     * another root type fails there with ClassCastException.
     */
    public static DossierInfoBinding bind(View view) {
        // Updated before every lookup so the exception below reports the exact ID that returned
        // null; for example, it reports start_button when both guidelines were found but the
        // button was not.
        int i = R.id.dossier_info1;
        TextView textView = (TextView) ViewFinder.findChildView(view, R.id.dossier_info1);
        if (textView != null) {
            i = R.id.dossier_info1_header;
            TextView textView2 = (TextView) ViewFinder.findChildView(view, R.id.dossier_info1_header);
            if (textView2 != null) {
                i = R.id.guideline_for_btn1;
                Guideline guideline = (Guideline) ViewFinder.findChildView(view, R.id.guideline_for_btn1);
                if (guideline != null) {
                    i = R.id.guideline_for_btn2;
                    Guideline guideline2 = (Guideline) ViewFinder.findChildView(view, R.id.guideline_for_btn2);
                    if (guideline2 != null) {
                        i = R.id.start_button;
                        Button button = (Button) ViewFinder.findChildView(view, R.id.start_button);
                        if (button != null) {
                            i = R.id.textView12;
                            TextView textView3 = (TextView) ViewFinder.findChildView(view, R.id.textView12);
                            if (textView3 != null) {
                                return new DossierInfoBinding((ConstraintLayout) view, textView, textView2, guideline, guideline2, button, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
