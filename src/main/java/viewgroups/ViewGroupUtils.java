/*
 * Java access to the core-ktx children sequence. The sequence reads the group's current children
 * through index lookups as it is iterated.
 */
package viewgroups;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import kotlin.sequences.Sequence;

public final class ViewGroupUtils {
    private ViewGroupUtils() {
    }

    /** The direct children of the group, in order. */
    public static Sequence<View> getChildren(ViewGroup viewGroup) {
        return ViewGroupKt.getChildren(viewGroup);
    }
}
