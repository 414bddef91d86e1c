/*
 * Binds the common features row layout, a ConstraintLayout root with one required TextView (id
 * textView24) exposed as textView. inflate always ends in bind, which throws a
 * NullPointerException naming textView24 when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class CommonFeaturesRowBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView;

    private CommonFeaturesRowBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView textView
    ) {
        this.rootLayout = rootView;
        this.textView = textView;
    }

    /**
     * The row is inflated against container for its layout params but attached only when
     * attachToParent is true, and container must then be non-null.
     */
    public static CommonFeaturesRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_features_row, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static CommonFeaturesRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView24;
            TextView textView24 = ViewFinder.findView(rootView, R.id.textView24);
            if (textView24 == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after the
            // child lookup succeeded.
            return new CommonFeaturesRowBinding((ConstraintLayout) rootView,
                    textView24);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
