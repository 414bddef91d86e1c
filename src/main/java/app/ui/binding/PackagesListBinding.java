/*
 * Inflates the update packages list layout and resolves its seven required children by id into
 * public fields, including a swipe-refresh layout, a recycler and a constraint Group. inflate
 * creates the view and bind does every lookup, so code holding an already inflated view can call
 * bind directly. A binding exists only when every lookup succeeds, so its fields can be used
 * without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import views.ViewFinder;

/**
 * View binding for the list of update packages, with its refresh, empty and fetching states.
 */
public final class PackagesListBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton btnCheckUpdate;

    public final LinearLayout containerFetchingPackages;

    public final SwipeRefreshLayout containerJobsList;

    public final LinearLayout containerNoPackage;

    public final Group groupRefreshDisclaimer;

    public final RecyclerView jobsRecycler;

    public final TextView installingDisclaimer;

    private PackagesListBinding(ConstraintLayout rootView, MaterialButton btnCheckUpdate, LinearLayout containerFetchingPackages, SwipeRefreshLayout containerJobsList, LinearLayout containerNoPackage, Group groupRefreshDisclaimer, RecyclerView jobsRecycler, TextView installingDisclaimer) {
        this.rootView = rootView;
        this.btnCheckUpdate = btnCheckUpdate;
        this.containerFetchingPackages = containerFetchingPackages;
        this.containerJobsList = containerJobsList;
        this.containerNoPackage = containerNoPackage;
        this.groupRefreshDisclaimer = groupRefreshDisclaimer;
        this.jobsRecycler = jobsRecycler;
        this.installingDisclaimer = installingDisclaimer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PackagesListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PackagesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, so parent only lends layout params.
        // Attaching is a separate addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_packages_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view, checked in declaration order.
     */
    public static PackagesListBinding bind(View rootView) {
        int id;
        // Lookups run in field order, and the first miss breaks out of this block with id left on
        // that view. For example, if btn_check_update and container_fetching_packages are found
        // and container_jobs_list is missing, id is R.id.container_jobs_list and the remaining
        // four views are never looked up.
        missingId: {
            id = R.id.btn_check_update;
            MaterialButton btnCheckUpdate = ViewFinder.findChildViewById(rootView, id);
            if (btnCheckUpdate == null) {
                break missingId;
            }
            id = R.id.container_fetching_packages;
            LinearLayout containerFetchingPackages = ViewFinder.findChildViewById(rootView, id);
            if (containerFetchingPackages == null) {
                break missingId;
            }
            id = R.id.container_jobs_list;
            SwipeRefreshLayout containerJobsList = ViewFinder.findChildViewById(rootView, id);
            if (containerJobsList == null) {
                break missingId;
            }
            id = R.id.container_no_package;
            LinearLayout containerNoPackage = ViewFinder.findChildViewById(rootView, id);
            if (containerNoPackage == null) {
                break missingId;
            }
            id = R.id.group_refresh_disclaimer;
            // Group is a ConstraintLayout helper that sets the visibility of the views it
            // references. It is still required here, like any child.
            Group groupRefreshDisclaimer = ViewFinder.findChildViewById(rootView, id);
            if (groupRefreshDisclaimer == null) {
                break missingId;
            }
            id = R.id.jobs_recycler;
            RecyclerView jobsRecycler = ViewFinder.findChildViewById(rootView, id);
            if (jobsRecycler == null) {
                break missingId;
            }
            id = R.id.installing_disclaimer;
            TextView installingDisclaimer = ViewFinder.findChildViewById(rootView, id);
            if (installingDisclaimer == null) {
                break missingId;
            }
            // The root is cast only after all seven lookups succeed. A root that is not a
            // ConstraintLayout therefore surfaces as ClassCastException, not as a missing view.
            return new PackagesListBinding((ConstraintLayout) rootView, btnCheckUpdate, containerFetchingPackages, containerJobsList, containerNoPackage, groupRefreshDisclaimer, jobsRecycler, installingDisclaimer);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name of
        // the id that failed.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
