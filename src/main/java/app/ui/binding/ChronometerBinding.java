/*
 * Holds typed references to the children of an already-inflated view whose root is a
 * ConstraintLayout: a chronometer, two guidelines, a progress bar and a text view. bind finds each
 * child in a fixed order. It either returns a binding that holds all five or throws naming the
 * first id it could not find. getRoot hands back the same root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class ChronometerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView timerText;

    /**
     * Private, so instances come only from bind, where every argument has already been checked for
     * null.
     */
    private ChronometerBinding(@NonNull ConstraintLayout rootView, @NonNull Chronometer chronometer,
            @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
            @NonNull ProgressBar progressBar, @NonNull TextView timerText) {
        this.rootView = rootView;
        this.chronometer = chronometer;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.progressBar = progressBar;
        this.timerText = timerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must itself be a ConstraintLayout, because the success path casts it.
     * The five children are searched for beneath it with ViewFinder.
     */
    @NonNull
    public static ChronometerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block, past the constructor call, to the
        // shared error path below, and id still holds the id that failed. For example, if the
        // guideline_vertical2 lookup returns null, id equals R.id.guideline_vertical2 when control
        // leaves the block, and the chronometer and first guideline already found are discarded.
        missingId: {
            id = R.id.chronometer;
            Chronometer chronometer = ViewFinder.findChildViewById(rootView, id);
            if (chronometer == null) {
                break missingId;
            }

            id = R.id.guideline_vertical1;
            Guideline guidelineStart = ViewFinder.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guideline_vertical2;
            Guideline guidelineEnd = ViewFinder.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.progressBar3;
            ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView timerText = ViewFinder.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            return new ChronometerBinding((ConstraintLayout) rootView, chronometer, guidelineStart,
                    guidelineEnd, progressBar, timerText);
        }
        // This is reached only through a break, since a full run returns inside the block.
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view instead of printing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
