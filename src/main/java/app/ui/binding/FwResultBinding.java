/*
 * Binds the fw-result screen: two buttons, two images, two text views and an included loading
 * layout, all under a ScrollView root. bind checks each ID in turn and throws on the first missing
 * view. It wraps the loading view in its own binding as soon as that view is found. inflate builds
 * the layout detached, adds it to the parent when asked, and passes the new root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;
import views.ViewFinder;

public final class FwResultBinding {
    public final MaterialButton firstButton;
    public final ImageView fwStatusImage;
    /**
     * A nested binding for the included loading layout, not a plain view.
     */
    public final LoadingBinding loadingView;
    public final TextView oldFwVersion;
    public final TextView resultText;
    public final ImageView resultImage;
    public final MaterialButton secondBtn;
    private final ScrollView rootView;

    private FwResultBinding(ScrollView scrollView, MaterialButton materialButton, ImageView imageView, LoadingBinding loadingBinding, TextView textView, TextView textView2, ImageView imageView2, MaterialButton materialButton2) {
        this.rootView = scrollView;
        this.firstButton = materialButton;
        this.fwStatusImage = imageView;
        this.loadingView = loadingBinding;
        this.oldFwVersion = textView;
        this.resultText = textView2;
        this.resultImage = imageView2;
        this.secondBtn = materialButton2;
    }

    /**
     * The root view must be a ScrollView; the cast happens only after every lookup has succeeded.
     */
    public static FwResultBinding bind(View view) {
        int i = R.id.first_btn;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(view, R.id.first_btn);
        if (materialButton != null) {
            i = R.id.fw_status_image;
            ImageView imageView = (ImageView) ViewFinder.findChildView(view, R.id.fw_status_image);
            if (imageView != null) {
                i = R.id.loading;
                View loading = ViewFinder.findChildView(view, R.id.loading);
                if (loading != null) {
                    // The include is bound right away, before the remaining lookups, so this runs
                    // even when a later lookup throws.
                    LoadingBinding loadingBinding = LoadingBinding.bind(loading);
                    i = R.id.old_fw_version;
                    TextView textView = (TextView) ViewFinder.findChildView(view, R.id.old_fw_version);
                    if (textView != null) {
                        i = R.id.result;
                        TextView textView2 = (TextView) ViewFinder.findChildView(view, R.id.result);
                        if (textView2 != null) {
                            i = R.id.result_image;
                            ImageView imageView2 = (ImageView) ViewFinder.findChildView(view, R.id.result_image);
                            if (imageView2 != null) {
                                i = R.id.second_btn;
                                MaterialButton materialButton2 = (MaterialButton) ViewFinder.findChildView(view, R.id.second_btn);
                                if (materialButton2 != null) {
                                    return new FwResultBinding((ScrollView) view, materialButton, imageView, loadingBinding, textView, textView2, imageView2, materialButton2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the last ID tried; if result_image is absent, the message names result_image
        // even though the earlier views were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FwResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attaching is left to the check below, because inflate with attach true would return the
        // parent instead of the new layout root.
        View inflate = layoutInflater.inflate(R.layout.fragment_fw_result, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ScrollView getRoot() {
        return this.rootView;
    }
}
