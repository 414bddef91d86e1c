/*
 * Wraps a MotionLayout-based switch made of a guideline, left and right labels and a thumb view,
 * each found by ID under the root. bind checks each child in order and throws naming the first one
 * missing. inflate creates the layout detached, attaches it when asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class MotionSwitchBinding {

    public final Guideline guideline;
    public final TextView leftLabel;
    /**
     * Same object as rootView; the root itself is exposed under this name.
     */
    public final MotionLayout motionLayout;
    public final TextView rightLabel;

    private final MotionLayout rootView;
    /**
     * Typed as a plain View, so any view type under the thumb ID is accepted.
     */
    public final View thumbView;

    private MotionSwitchBinding(MotionLayout motionLayout, Guideline guideline, TextView textView, TextView textView2, MotionLayout motionLayout2, View view) {
        this.rootView = motionLayout;
        this.guideline = guideline;
        this.leftLabel = textView;
        this.rightLabel = textView2;
        this.motionLayout = motionLayout2;
        this.thumbView = view;
    }

    public static MotionSwitchBinding bind(View view) {
        int i = R.id.guideline16;
        Guideline guideline = (Guideline) ViewFinder.findChildView(view, R.id.guideline16);
        if (guideline != null) {
            i = R.id.lbl_left;
            TextView textView = (TextView) ViewFinder.findChildView(view, R.id.lbl_left);
            if (textView != null) {
                i = R.id.lbl_right;
                TextView textView2 = (TextView) ViewFinder.findChildView(view, R.id.lbl_right);
                if (textView2 != null) {
                    // The root is cast before the thumb lookup, so a root that is not a
                    // MotionLayout fails with ClassCastException even when the thumb is missing.
                    MotionLayout motionLayout = (MotionLayout) view;
                    i = R.id.thumb;
                    View thumb = ViewFinder.findChildView(view, R.id.thumb);
                    if (thumb != null) {
                        return new MotionSwitchBinding(motionLayout, guideline, textView, textView2, motionLayout, thumb);
                    }
                }
            }
        }
        // i is the ID whose lookup returned null; for example, it is lbl_right when the guideline
        // and the left label were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MotionSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.sup_motion_switch, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
