/*
 * Inflates or wraps the activity_nis_connection_wizard layout and exposes its toolbar and included
 * tab content as typed fields. Both inflate overloads lead to bind. bind looks up each required
 * child by id and binds the nested TabsBinding from its view. If a child cannot be found, it
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public final class ActivityNisConnectionWizardBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TabsBinding nisContent;

    @NonNull
    public final Toolbar toolbar;

    private ActivityNisConnectionWizardBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final TabsBinding nisContent, @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.nisContent = nisContent;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityNisConnectionWizardBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the root comes back detached and
        // without layout params derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNisConnectionWizardBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for that parent
        // while still returning the layout root rather than the parent, which bind needs;
        // attaching is done by hand below. If attachToParent is true, parent must not be null or
        // addView throws.
        final View root = inflater.inflate(R.layout.activity_nis_connection_wizard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNisConnectionWizardBinding bind(@NonNull final View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each failed lookup breaks out of this block to the throw below, and reaching the return
        // means every required view was found. nis_content is checked and bound before toolbar, so
        // with both absent the message names nis_content.
        missingId: {
            id = R.id.nis_content;
            final TabsBinding nisContent;
            final View nisContent$ = ViewFinder.findChildViewById(rootView, id);
            if (nisContent$ == null) {
                break missingId;
            }
            nisContent = TabsBinding.bind(nisContent$);
            id = R.id.toolbar;
            final Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout; any other root type
            // throws ClassCastException here.
            return new ActivityNisConnectionWizardBinding((CoordinatorLayout) rootView, nisContent,
                    toolbar);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
