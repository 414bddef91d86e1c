/*
 * Turns the error layout into an object holding its title, description, electric and close views,
 * each looked up by id under its root. The inflate overloads create the view and pass it to bind,
 * which does every lookup and can also take a view inflated elsewhere. A binding is built only
 * when all four views are found, so its public fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import views.ViewFinder;

/**
 * View binding for the error screen of an unattended job.
 */
public final class ErrorFragmentBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView descriptionText;

    public final TextView electricText;

    public final MaterialButton closeButton;

    private ErrorFragmentBinding(ConstraintLayout rootView, TextView titleText, TextView descriptionText, TextView electricText, MaterialButton closeButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.electricText = electricText;
        this.closeButton = closeButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ErrorFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ErrorFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, so parent only supplies layout params.
        // Attaching is a separate addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_un_job_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view, checked in declaration order.
     */
    public static ErrorFragmentBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the view just
        // tried. For example, if title_text is found and description_text is missing, the message
        // names description_text and the last two views are never looked up.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = ViewFinder.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.electric_text;
            TextView electricText = ViewFinder.findChildViewById(rootView, id);
            if (electricText == null) {
                break missingId;
            }
            id = R.id.close_button;
            MaterialButton closeButton = ViewFinder.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails this cast with ClassCastException
            // instead.
            return new ErrorFragmentBinding((ConstraintLayout) rootView, titleText, descriptionText, electricText, closeButton);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
