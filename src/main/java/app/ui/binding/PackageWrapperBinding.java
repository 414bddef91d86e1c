/*
 * Inflates the package wrapper layout and wraps its root FrameLayout, with no child view to find.
 * The inflate overloads create the view, add it to parent when asked, and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

/**
 * View binding for the package wrapper screen; it looks up no child views, so only the root is held.
 */
public final class PackageWrapperBinding {
    private final FrameLayout rootView;

    private PackageWrapperBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PackageWrapperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PackageWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, so parent only lends layout params.
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_package_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view, checked in declaration order.
     */
    public static PackageWrapperBinding bind(View rootView) {
        // Only a null root is rejected, with the message rootView. A root of another type fails
        // the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PackageWrapperBinding((FrameLayout) rootView);
    }
}
