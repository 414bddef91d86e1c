/*
 * Inflates a search-list layout and ties it to an image, a RecyclerView, a SearchView and two text
 * views. inflate calls bind, which finds each child by ID in field order. bind throws a
 * NullPointerException naming the first absent ID. The ConstraintLayout root is private and
 * exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvera.easyway.R;

import androidx.viewbinding.ViewBindings;

public final class SearchListBinding {
    @NonNull
    public final ImageView imageView99;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;

    private SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView99,
            @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
            @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = rootView;
        this.imageView99 = imageView99;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's root, which bind then
        // searches and casts. When attaching is asked for, it is done by hand below.
        View root = inflater.inflate(R.layout.fragment_iveco_community_features_common, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        int viewId;
        // viewId is reassigned before each lookup, so it always names the view currently being
        // searched for.
        viewId = R.id.imageView99;
        ImageView imageView99 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (imageView99 != null) {
            viewId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (recyclerView != null) {
                viewId = R.id.searchView;
                SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, viewId);
                if (searchView != null) {
                    viewId = R.id.textView5;
                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (textView5 != null) {
                        // The lookup uses R.id.textview6, whose case differs from the field name
                        // textView6. Renaming one does not rename the other, and the ID must match
                        // the layout resource name.
                        viewId = R.id.textview6;
                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (textView6 != null) {
                            // The cast requires the layout root to be a ConstraintLayout.
                            return new SearchListBinding((ConstraintLayout) rootView, imageView99,
                                    recyclerView, searchView, textView5, textView6);
                        }
                    }
                }
            }
        }
        // viewId holds the ID of the lookup that returned null. concat here builds the same
        // message that the other bindings build with +.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(viewId)));
    }
}
