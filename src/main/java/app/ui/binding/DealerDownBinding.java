/*
 * Finds the two guidelines of the dealer-down layout and exposes them with the root
 * ConstraintLayout. inflate creates the layout, optionally attaches it, then hands it to bind,
 * which throws if either guideline is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class DealerDownBinding {
    public final Guideline firstGuideline;
    public final Guideline secondGuideline;
    private final ConstraintLayout rootView;

    private DealerDownBinding(ConstraintLayout constraintLayout, Guideline guideline, Guideline guideline2) {
        this.rootView = constraintLayout;
        this.firstGuideline = guideline;
        this.secondGuideline = guideline2;
    }

    public static DealerDownBinding bind(View view) {
        // i holds the ID being looked up, so the exception names the first missing view; if
        // guideline1 is found but guideline2 is not, the message names guideline2.
        int i = R.id.guideline1;
        Guideline guideline = (Guideline) ViewFinder.findChildView(view, R.id.guideline1);
        if (guideline != null) {
            i = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewFinder.findChildView(view, R.id.guideline2);
            if (guideline2 != null) {
                return new DealerDownBinding((ConstraintLayout) view, guideline, guideline2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DealerDownBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attach false returns the new view rather than the parent, so bind gets
        // the layout root; attaching is then done by hand when z is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_dealer_down, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
