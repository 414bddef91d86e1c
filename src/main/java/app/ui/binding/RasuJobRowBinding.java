/*
 * Holds the views of one job row under a ConstraintLayout root: a guideline, download and
 * installed images, and description, duration and title labels. bind looks each one up by ID in a
 * set order and throws on the first that is missing. inflate builds the row without attaching it,
 * attaches it to the parent only when asked, and binds the new row root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class RasuJobRowBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    private final ConstraintLayout rootView;
    public final Guideline guideline;
    public final ImageView imgPackageDownload;
    public final ImageView imgPackageInstalled;
    public final TextView lblPackageDesc;
    public final TextView lblPackageDuration;
    public final TextView lblPackageTitle;

    private RasuJobRowBinding(ConstraintLayout constraintLayout, Guideline guideline, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.guideline = guideline;
        this.imgPackageDownload = imageView;
        this.imgPackageInstalled = imageView2;
        this.lblPackageDesc = textView;
        this.lblPackageDuration = textView2;
        this.lblPackageTitle = textView3;
    }

    public static RasuJobRowBinding bind(View view) {
        // Tracks the ID under lookup so the exception can name it; if lbl_package_duration is
        // absent, the four earlier lookups succeed and the message names lbl_package_duration.
        int i = R.id.guideline19;
        Guideline guideline = (Guideline) ViewFinder.findChildView(view, R.id.guideline19);
        if (guideline != null) {
            i = R.id.img_package_download;
            ImageView imageView = (ImageView) ViewFinder.findChildView(view, R.id.img_package_download);
            if (imageView != null) {
                i = R.id.img_package_installed;
                ImageView imageView2 = (ImageView) ViewFinder.findChildView(view, R.id.img_package_installed);
                if (imageView2 != null) {
                    i = R.id.lbl_package_desc;
                    TextView textView = (TextView) ViewFinder.findChildView(view, R.id.lbl_package_desc);
                    if (textView != null) {
                        i = R.id.lbl_package_duration;
                        TextView textView2 = (TextView) ViewFinder.findChildView(view, R.id.lbl_package_duration);
                        if (textView2 != null) {
                            i = R.id.lbl_package_title;
                            TextView textView3 = (TextView) ViewFinder.findChildView(view, R.id.lbl_package_title);
                            if (textView3 != null) {
                                // The root must be a ConstraintLayout; any other root type fails
                                // here with ClassCastException.
                                return new RasuJobRowBinding((ConstraintLayout) view, guideline, imageView, imageView2, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RasuJobRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attach false the inflater returns the row itself, which bind needs as its root.
        // When z is true the row is added to viewGroup afterwards, so viewGroup must then be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.rasu_job_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
