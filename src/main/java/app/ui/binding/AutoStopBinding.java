/*
 * Inflates the auto-stop dialog layout and finds its two NumberPickers by id, so callers get typed
 * fields. inflate always inflates detached and adds the root to the parent itself when asked. bind
 * does the lookups and casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dorvera.easyway.R;

import views.ViewFinder;

/**
 * View binding for the auto-stop time picker: an hours and a minutes picker.
 */
public final class AutoStopBinding {
    private final LinearLayout rootView;

    public final NumberPicker hours;

    public final NumberPicker minutes;

    private AutoStopBinding(LinearLayout rootView, NumberPicker hours, NumberPicker minutes) {
        this.rootView = rootView;
        this.hours = hours;
        this.minutes = minutes;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AutoStopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AutoStopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_auto_stop, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException; the one-argument inflate passes null with false.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view, checked in declaration order.
     */
    public static AutoStopBinding bind(View rootView) {
        int id;
        // The labeled block lets either failed lookup jump to the single throw, with id already
        // holding the missing view's id.
        missingId: {
            id = R.id.hours;
            NumberPicker hours = ViewFinder.findChildViewById(rootView, id);
            if (hours == null) {
                break missingId;
            }
            id = R.id.minutes;
            NumberPicker minutes = ViewFinder.findChildViewById(rootView, id);
            if (minutes == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new AutoStopBinding((LinearLayout) rootView, hours, minutes);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
