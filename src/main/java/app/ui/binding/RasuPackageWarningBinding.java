/*
 * Typed holder for the views of the fragment_rasu_package_warning layout, which is rooted in a
 * ConstraintLayout and holds a button, guidelines, an image, an included loading section, several
 * text views and two plain views. inflate builds the layout detached, optionally adds it to the
 * parent, and passes the root to bind. bind resolves eleven children in a fixed order and either
 * returns a binding that holds all of them or throws naming the first missing id. The loading
 * child is wrapped in its own LoadingBinding, and its inner views are reached through that object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RasuPackageWarningBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button startButton;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final LoadingBinding loadingBinding;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View footerDividerView;

    /**
     * Private, so every instance comes from bind with all references already checked for null.
     */
    private RasuPackageWarningBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button startButton, @NonNull Guideline guidelineStart,
            @NonNull Guideline guidelineEnd, @NonNull ImageView statusImage,
            @NonNull LoadingBinding loadingBinding, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView detailsText,
            @NonNull TextView footerText, @NonNull View dividerView,
            @NonNull View footerDividerView) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.statusImage = statusImage;
        this.loadingBinding = loadingBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsText = detailsText;
        this.footerText = footerText;
        this.dividerView = dividerView;
        this.footerDividerView = footerDividerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RasuPackageWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here, inflate returns the layout root itself, which bind later casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_rasu_package_warning, parent, false);
        // attachToParent set to true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups matters only for error reporting: the first null found is the one
     * named, and any later missing views go unreported.
     */
    @NonNull
    public static RasuPackageWarningBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // For example, if textView7 is absent, the break leaves id at R.id.textView7. The seven
        // children found before it are dropped, along with the LoadingBinding already built.
        missingId: {
            id = R.id.btn_start_update;
            Button startButton = ViewFinder.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.guideline14;
            Guideline guidelineStart = ViewFinder.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guideline15;
            Guideline guidelineEnd = ViewFinder.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.img_status;
            ImageView statusImage = ViewFinder.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.loading;
            // Fetched as a plain View because only its presence is checked here;
            // LoadingBinding.bind then works on it.
            View loading = ViewFinder.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // This runs only after the null check, so LoadingBinding.bind is never handed a null
            // view from this path.
            LoadingBinding loadingBinding = LoadingBinding.bind(loading);

            id = R.id.textView2;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView detailsText = ViewFinder.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView footerText = ViewFinder.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.view;
            View dividerView = ViewFinder.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.view3;
            View footerDividerView = ViewFinder.findChildViewById(rootView, id);
            if (footerDividerView == null) {
                break missingId;
            }

            // The cast assumes rootView is a ConstraintLayout. Any other root type fails here with
            // a ClassCastException rather than the missing-view error.
            return new RasuPackageWarningBinding((ConstraintLayout) rootView, startButton,
                    guidelineStart, guidelineEnd, statusImage, loadingBinding, titleText, subtitleText,
                    detailsText, footerText, dividerView, footerDividerView);
        }
        // Turns the failed id into its full resource name, so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
