/*
 * Gathers the views of a package-terminated screen under a ScrollView root: four buttons, a
 * content layout, a status image, three labels, an actions LinearLayout and an included loading
 * layout. bind runs eleven lookups in a fixed order, each nested inside the previous success, so
 * the first null ends the chain and the exception names that ID. The loading include gets its own
 * LoadingBinding only after every other view was found. inflate creates the screen detached,
 * attaches it when asked, and binds the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class RasuPackageTerminatedBinding {
    public final Button answerButton;
    /**
     * Looked up by the constraintLayout ID.
     */
    public final ConstraintLayout contentLayout;
    public final TextView exitCodeText;
    /**
     * Looked up by the linearLayout ID.
     */
    public final LinearLayout actionsLayout;
    public final Button laterButton;
    /**
     * A nested binding for the included loading layout rather than a raw view.
     */
    public final LoadingBinding loadingView;
    public final Button okButton;
    public final TextView jobNameText;
    public final Button repeatButton;
    private final ScrollView rootView;
    public final ImageView statusImage;
    public final TextView statusDescText;

    /**
     * Arguments come in lookup order, which differs from the field order: contentLayout follows
     * the four buttons, and actionsLayout comes after the three labels.
     */
    private RasuPackageTerminatedBinding(ScrollView scrollView, Button button, Button button2, Button button3, Button button4, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, LoadingBinding loadingBinding) {
        this.rootView = scrollView;
        this.answerButton = button;
        this.laterButton = button2;
        this.okButton = button3;
        this.repeatButton = button4;
        this.contentLayout = constraintLayout;
        this.statusImage = imageView;
        this.exitCodeText = textView;
        this.jobNameText = textView2;
        this.statusDescText = textView3;
        this.actionsLayout = linearLayout;
        this.loadingView = loadingBinding;
    }

    public static RasuPackageTerminatedBinding bind(View view) {
        // i is reassigned before each lookup; for example, if only lbl_status_desc is missing, the
        // first eight lookups succeed and the message names lbl_status_desc.
        int i = R.id.btn_ans;
        Button button = (Button) ViewFinder.findChildView(view, R.id.btn_ans);
        if (button != null) {
            i = R.id.btn_later;
            Button button2 = (Button) ViewFinder.findChildView(view, R.id.btn_later);
            if (button2 != null) {
                i = R.id.btn_ok;
                Button button3 = (Button) ViewFinder.findChildView(view, R.id.btn_ok);
                if (button3 != null) {
                    i = R.id.btn_repeat;
                    Button button4 = (Button) ViewFinder.findChildView(view, R.id.btn_repeat);
                    if (button4 != null) {
                        i = R.id.constraintLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(view, R.id.constraintLayout);
                        if (constraintLayout != null) {
                            i = R.id.img_status;
                            ImageView imageView = (ImageView) ViewFinder.findChildView(view, R.id.img_status);
                            if (imageView != null) {
                                i = R.id.lbl_exit_code;
                                TextView textView = (TextView) ViewFinder.findChildView(view, R.id.lbl_exit_code);
                                if (textView != null) {
                                    i = R.id.lbl_job_name;
                                    TextView textView2 = (TextView) ViewFinder.findChildView(view, R.id.lbl_job_name);
                                    if (textView2 != null) {
                                        i = R.id.lbl_status_desc;
                                        TextView textView3 = (TextView) ViewFinder.findChildView(view, R.id.lbl_status_desc);
                                        if (textView3 != null) {
                                            i = R.id.linearLayout;
                                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(view, R.id.linearLayout);
                                            if (linearLayout != null) {
                                                i = R.id.loading;
                                                View loading = ViewFinder.findChildView(view, R.id.loading);
                                                if (loading != null) {
                                                    // Arguments are evaluated left to right, so the
                                                    // ScrollView cast happens before
                                                    // LoadingBinding.bind; a root of another type fails
                                                    // with ClassCastException before the include is
                                                    // bound.
                                                    return new RasuPackageTerminatedBinding((ScrollView) view, button, button2, button3, button4, constraintLayout, imageView, textView, textView2, textView3, linearLayout, LoadingBinding.bind(loading));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RasuPackageTerminatedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attach false so bind receives the new ScrollView rather than viewGroup;
        // when z is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_rasu_package_terminated, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ScrollView getRoot() {
        return this.rootView;
    }
}
