/*
 * Binds the registration activity layout: a coordinator-layout root with an included loading
 * layout, an included registration content layout and a toolbar. Callers can inflate with no
 * parent, inflate into a parent, or bind an existing root. Each path ends in bind, which wraps
 * both includes in their own binding classes and throws with the resource name of the first
 * missing child.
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

public final class RegistrationBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LoadingBinding loading;

    /**
     * Binding for the included reg_content layout, produced by RegistrationBinding2.bind.
     */
    @NonNull
    public final RegistrationBinding2 regContent;

    @NonNull
    public final Toolbar toolbar;

    private RegistrationBinding(@NonNull CoordinatorLayout rootView, @NonNull LoadingBinding loading,
        @NonNull RegistrationBinding2 regContent, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.loading = loading;
        this.regContent = regContent;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container: the root's layout parameters are not generated from any
        // parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrationBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.loading;
            View loading = ViewFinder.findRequiredView(rootView, id);
            if (loading == null) {
                break missingId;
            }
            LoadingBinding binding_loading = LoadingBinding.bind(loading);

            id = R.id.reg_content;
            View regContent = ViewFinder.findRequiredView(rootView, id);
            if (regContent == null) {
                break missingId;
            }
            // The nested bind runs before the toolbar is checked, so a missing toolbar is reported
            // only after both includes were bound.
            RegistrationBinding2 binding_regContent = RegistrationBinding2.bind(regContent);

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findRequiredView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout, which throws ClassCastException for any other
            // root type.
            return new RegistrationBinding((CoordinatorLayout) rootView, binding_loading,
                binding_regContent, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
