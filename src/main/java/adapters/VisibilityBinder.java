/*
 * Gives more binding names for the same visibility rule, each handing on to
 * VisibilityAdapter.setVisibility. It also attaches an adapter to a recycler and shows the
 * recycler only when an adapter is given.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The visibility binding adapter that the data bindings call.
 */
public final class VisibilityBinder {
    private VisibilityBinder() {
    }

    /** VISIBLE when visible, else GONE (VisibilityAdapter.setVisibility). */
    public static void bindVisibility(View view, boolean visible) {
        VisibilityAdapter.setVisibility(view, visible);
    }

    /** VISIBLE when visible, else GONE (VisibilityAdapter.setVisibility). */
    public static void setVisible(View view, boolean visible) {
        VisibilityAdapter.setVisibility(view, visible);
    }

    /** VISIBLE when visible, else GONE (VisibilityAdapter.setVisibility). */
    public static void setVisibility(View view, boolean visible) {
        VisibilityAdapter.setVisibility(view, visible);
    }

    /** VISIBLE when visible, else GONE (VisibilityAdapter.setVisibility). */
    public static void apply(View view, boolean visible) {
        VisibilityAdapter.setVisibility(view, visible);
    }

    /** Shows the list's current items in the recycler; without a state the recycler is gone. */
    public static void bindUiState(RecyclerView recycler, RecyclerView.Adapter<?> state) {
        // The adapter is set only when it differs from the current one, so binding the same
        // adapter again does not reset the recycler. A null state leaves the old adapter in place
        // and only hides the recycler.
        if (state != null && recycler.getAdapter() != state) recycler.setAdapter(state);
        VisibilityAdapter.setVisibility(recycler, state != null);
    }
}
