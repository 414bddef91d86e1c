/*
 * Gives typed access to the views of the activity_hvac_schedule layout without any bound
 * variables. inflate builds the view tree and hands its root to bind, which looks up each required
 * child by ID. bind either builds an instance holding all of them or throws, naming the first ID
 * it could not find. The root must be a CoordinatorLayout and also fills the coordinatorLayout
 * field, while the included block is wrapped in its own TemperatureControlBinding. All fields are
 * final, so callers read views through them and getRoot after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinStretchedButton;
import views.ViewFinder;

/**
 * Every field is assigned once in the private constructor, so an instance exists only after bind
 * has found all required views.
 */
public final class HvacScheduleBinding {

    public final AppCompatTextView appBarTitle;
    public final MaterialButton btnCancel;
    public final CabinStretchedButton btnDuration;
    public final MaterialButton btnSave;
    /**
     * Holds the included layout's binding rather than the raw View found under
     * cabin_dimming_container.
     */
    public final TemperatureControlBinding cabinDimmingContainer;
    public final ConstraintLayout constraintLayout3;
    public final ConstraintLayout constraintLayout4;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView daysLabel;
    public final NumberPicker daysPicker;
    public final Guideline guideline5;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final AppCompatImageView helpBtn;
    public final RelativeLayout helpOverlay;
    public final View helpTagScheduleDate;
    public final TextView hoursLabel;
    public final NumberPicker hoursPicker;
    public final TextView minutesLabel;
    public final NumberPicker minutesPicker;
    public final TextView schedDurationLabel;
    public final TextView scheduleTitleLabel;
    private final CoordinatorLayout rootView;

    /**
     * Private so instances come only from bind, which has null-checked every view argument before
     * calling it.
     */
    private HvacScheduleBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatTextView appBarTitle,
            @NonNull MaterialButton btnCancel, @NonNull CabinStretchedButton btnDuration, @NonNull MaterialButton btnSave,
            @NonNull TemperatureControlBinding cabinDimmingContainer, @NonNull ConstraintLayout constraintLayout3,
            @NonNull ConstraintLayout constraintLayout4, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull TextView daysLabel, @NonNull NumberPicker daysPicker, @NonNull Guideline guideline5,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull AppCompatImageView helpBtn,
            @NonNull RelativeLayout helpOverlay, @NonNull View helpTagScheduleDate, @NonNull TextView hoursLabel,
            @NonNull NumberPicker hoursPicker, @NonNull TextView minutesLabel, @NonNull NumberPicker minutesPicker,
            @NonNull TextView schedDurationLabel, @NonNull TextView scheduleTitleLabel) {
        // Fields receive the exact objects bind found, so none of them is ever null.
        this.rootView = rootView;
        this.appBarTitle = appBarTitle;
        this.btnCancel = btnCancel;
        this.btnDuration = btnDuration;
        this.btnSave = btnSave;
        this.cabinDimmingContainer = cabinDimmingContainer;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.coordinatorLayout = coordinatorLayout;
        this.daysLabel = daysLabel;
        this.daysPicker = daysPicker;
        this.guideline5 = guideline5;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.helpBtn = helpBtn;
        this.helpOverlay = helpOverlay;
        this.helpTagScheduleDate = helpTagScheduleDate;
        this.hoursLabel = hoursLabel;
        this.hoursPicker = hoursPicker;
        this.minutesLabel = minutesLabel;
        this.minutesPicker = minutesPicker;
        this.schedDurationLabel = schedDurationLabel;
        this.scheduleTitleLabel = scheduleTitleLabel;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not resolved against any
     * container and the view stays unattached.
     */
    @NonNull
    public static HvacScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HvacScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout root that bind
        // expects rather than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_hvac_schedule, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true reaches this call, so callers must pass a
            // parent whenever they ask to attach.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks required views in declaration order and stops at the first absent one; rootView must
     * be this layout's CoordinatorLayout root, because it is cast rather than searched.
     */
    @NonNull
    public static HvacScheduleBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping construction and falling
        // through to the exception below; only a complete set reaches the return.
        missingId: {
            id = R.id.appCompatTextView;
            AppCompatTextView appBarTitle = ViewFinder.findChildViewById(rootView, id);
            if (appBarTitle == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewFinder.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_duration;
            CabinStretchedButton btnDuration = ViewFinder.findChildViewById(rootView, id);
            if (btnDuration == null) {
                break missingId;
            }

            id = R.id.btn_save;
            MaterialButton btnSave = ViewFinder.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cabin_dimming_container;
            // Looked up as a plain View because only its presence is checked here; typed access
            // comes from TemperatureControlBinding.bind next.
            View cabinDimmingContainer = ViewFinder.findChildViewById(rootView, id);
            if (cabinDimmingContainer == null) {
                break missingId;
            }
            // Wraps the include as soon as it is found, before the remaining outer lookups run, so
            // its own children are resolved within the include's root.
            TemperatureControlBinding cabinDimmingContainerBinding = TemperatureControlBinding.bind(cabinDimmingContainer);

            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = ViewFinder.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.constraintLayout4;
            ConstraintLayout constraintLayout4 = ViewFinder.findChildViewById(rootView, id);
            if (constraintLayout4 == null) {
                break missingId;
            }

            // No lookup here: the root itself is the coordinator, so a layout whose root is
            // another type fails at this cast with ClassCastException, not the missing-view error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.days_label;
            TextView daysLabel = ViewFinder.findChildViewById(rootView, id);
            if (daysLabel == null) {
                break missingId;
            }

            id = R.id.days_picker;
            NumberPicker daysPicker = ViewFinder.findChildViewById(rootView, id);
            if (daysPicker == null) {
                break missingId;
            }

            // Guidelines are checked like any other view, so a layout without them fails to bind
            // even though a Guideline only positions its siblings.
            id = R.id.guideline5;
            Guideline guideline5 = ViewFinder.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewFinder.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewFinder.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.help_btn;
            AppCompatImageView helpBtn = ViewFinder.findChildViewById(rootView, id);
            if (helpBtn == null) {
                break missingId;
            }

            id = R.id.help_overlay;
            RelativeLayout helpOverlay = ViewFinder.findChildViewById(rootView, id);
            if (helpOverlay == null) {
                break missingId;
            }

            // Typed as plain View, so any view class under this ID is accepted.
            id = R.id.help_tag_schedule_date;
            View helpTagScheduleDate = ViewFinder.findChildViewById(rootView, id);
            if (helpTagScheduleDate == null) {
                break missingId;
            }

            id = R.id.hours_label;
            TextView hoursLabel = ViewFinder.findChildViewById(rootView, id);
            if (hoursLabel == null) {
                break missingId;
            }

            id = R.id.hours_picker;
            NumberPicker hoursPicker = ViewFinder.findChildViewById(rootView, id);
            if (hoursPicker == null) {
                break missingId;
            }

            id = R.id.minutes_label;
            TextView minutesLabel = ViewFinder.findChildViewById(rootView, id);
            if (minutesLabel == null) {
                break missingId;
            }

            id = R.id.minutes_picker;
            NumberPicker minutesPicker = ViewFinder.findChildViewById(rootView, id);
            if (minutesPicker == null) {
                break missingId;
            }

            id = R.id.sched_duration_label;
            TextView schedDurationLabel = ViewFinder.findChildViewById(rootView, id);
            if (schedDurationLabel == null) {
                break missingId;
            }

            id = R.id.schedule_title_label;
            TextView scheduleTitleLabel = ViewFinder.findChildViewById(rootView, id);
            if (scheduleTitleLabel == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded; rootView is passed twice, once
            // as the root and once as coordinatorLayout.
            return new HvacScheduleBinding((CoordinatorLayout) rootView, appBarTitle, btnCancel, btnDuration, btnSave,
                    cabinDimmingContainerBinding, constraintLayout3, constraintLayout4, coordinatorLayout, daysLabel,
                    daysPicker, guideline5, guidelineEnd, guidelineStart, helpBtn, helpOverlay, helpTagScheduleDate,
                    hoursLabel, hoursPicker, minutesLabel, minutesPicker, schedDurationLabel, scheduleTitleLabel);
        }
        // Turns the last ID tried into its full resource name in package:id/name form, so the
        // message states which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying that name; no partly filled binding is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
