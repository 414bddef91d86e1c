/*
 * Holds the tab indicator and ViewPager2 of a tab layout whose root is a ConstraintLayout. It
 * offers only bind, which requires both children and throws with the resource name of the first
 * missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class TabsBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout indicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind after every lookup succeeds.
     */
    private TabsBinding(@NonNull ConstraintLayout rootLayout, @NonNull TabLayout indicator,
        @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // indicator is checked first, so if both children are missing its id is the one reported.
        missingId: {
            id = R.id.indicator;
            TabLayout indicator = ViewFinder.findRequiredView(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewFinder.findRequiredView(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast throws ClassCastException for other
            // root types.
            return new TabsBinding((ConstraintLayout) rootView, indicator, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
