/*
 * Holds typed references to every required child of the cooler fragment layout, built either by
 * inflating that layout or by binding an existing root view. bind looks up each child by id in a
 * fixed order and wraps included sub-layouts in their own binding classes. It constructs the
 * holder only once all fifteen children are found. A missing child aborts the lookup and ends in
 * an exception naming the resource id that was not found, so the layout and this class must keep
 * the same ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.CabinCircularButton;
import meltaren.reply.eu.widgets.CabinStretchedButton;

import views.ViewFinder;

public final class BemCoolerBinding {
    /**
     * The inflated layout root, exposed only through getRoot; bind casts it to ScrollView before
     * storing it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CabinStretchedButton autostopButton;

    @NonNull
    public final CabinCircularButton toggleButton;

    @NonNull
    public final TextView durationLabel;

    /**
     * Binding of the included external-temperature layout rather than the raw view, so its
     * children are reachable directly.
     */
    @NonNull
    public final TemperatureLabelBinding externalTemp;

    @NonNull
    public final ConstraintLayout fragmentCooler;

    @NonNull
    public final Guideline guideline12;

    @NonNull
    public final Guideline guideline6;

    @NonNull
    public final LoadingBinding loading;

    @NonNull
    public final TextView schedDurationLabel;

    @NonNull
    public final TextView scheduleLabelCooler;

    @NonNull
    public final ScheduleSwitchBinding swtcSchedule;

    @NonNull
    public final TemperatureControlBinding tempControls;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final View view;

    @NonNull
    public final View view2;

    private BemCoolerBinding(@NonNull ScrollView rootView,
        @NonNull CabinStretchedButton autostopButton, @NonNull CabinCircularButton toggleButton,
        @NonNull TextView durationLabel, @NonNull TemperatureLabelBinding externalTemp,
        @NonNull ConstraintLayout fragmentCooler, @NonNull Guideline guideline12,
        @NonNull Guideline guideline6, @NonNull LoadingBinding loading,
        @NonNull TextView schedDurationLabel, @NonNull TextView scheduleLabelCooler,
        @NonNull ScheduleSwitchBinding swtcSchedule, @NonNull TemperatureControlBinding tempControls,
        @NonNull TextView textView21, @NonNull View view, @NonNull View view2) {
        this.rootView = rootView;
        this.autostopButton = autostopButton;
        this.toggleButton = toggleButton;
        this.durationLabel = durationLabel;
        this.externalTemp = externalTemp;
        this.fragmentCooler = fragmentCooler;
        this.guideline12 = guideline12;
        this.guideline6 = guideline6;
        this.loading = loading;
        this.schedDurationLabel = schedDurationLabel;
        this.scheduleLabelCooler = scheduleLabelCooler;
        this.swtcSchedule = swtcSchedule;
        this.tempControls = tempControls;
        this.textView21 = textView21;
        this.view = view;
        this.view2 = view2;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BemCoolerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // adding the view; adding is done by hand below, so the child is added once.
        View root = inflater.inflate(R.layout.fragment_bem_cooler, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException before any
        // child is bound.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing child throws while the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static BemCoolerBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // The labelled block lets each failed lookup jump straight to the error path; id is
        // assigned before every lookup so it still holds the failing id after the break.
        missingId: {
            // The order of these steps fixes which id is reported when several children are
            // missing: the first one in this sequence wins.
            id = R.id.btn_autostop;
            CabinStretchedButton autostopButton = ViewFinder.findRequiredView(rootView, id);
            if (autostopButton == null) {
                break missingId;
            }

            id = R.id.btn_toggle;
            CabinCircularButton toggleButton = ViewFinder.findRequiredView(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            id = R.id.duration_label;
            TextView durationLabel = ViewFinder.findRequiredView(rootView, id);
            if (durationLabel == null) {
                break missingId;
            }

            id = R.id.external_temp;
            View externalTemp = ViewFinder.findRequiredView(rootView, id);
            if (externalTemp == null) {
                break missingId;
            }
            // The included layout is bound immediately, so any failure from its own bind happens
            // before the remaining siblings are checked.
            TemperatureLabelBinding binding_externalTemp = TemperatureLabelBinding.bind(externalTemp);

            id = R.id.fragment_cooler;
            ConstraintLayout fragmentCooler = ViewFinder.findRequiredView(rootView, id);
            if (fragmentCooler == null) {
                break missingId;
            }

            id = R.id.guideline12;
            Guideline guideline12 = ViewFinder.findRequiredView(rootView, id);
            if (guideline12 == null) {
                break missingId;
            }

            id = R.id.guideline6;
            Guideline guideline6 = ViewFinder.findRequiredView(rootView, id);
            if (guideline6 == null) {
                break missingId;
            }

            id = R.id.loading;
            View loading = ViewFinder.findRequiredView(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Same nested pattern as the temperature label: the loading include becomes a
            // LoadingBinding.
            LoadingBinding binding_loading = LoadingBinding.bind(loading);

            id = R.id.sched_duration_label;
            TextView schedDurationLabel = ViewFinder.findRequiredView(rootView, id);
            if (schedDurationLabel == null) {
                break missingId;
            }

            id = R.id.schedule_label_cooler;
            TextView scheduleLabelCooler = ViewFinder.findRequiredView(rootView, id);
            if (scheduleLabelCooler == null) {
                break missingId;
            }

            id = R.id.swtc_schedule;
            View swtcSchedule = ViewFinder.findRequiredView(rootView, id);
            if (swtcSchedule == null) {
                break missingId;
            }
            // The schedule switch include, and the temperature controls include below it, are
            // bound the same way as the other includes.
            ScheduleSwitchBinding binding_swtcSchedule = ScheduleSwitchBinding.bind(swtcSchedule);

            id = R.id.temp_controls;
            View tempControls = ViewFinder.findRequiredView(rootView, id);
            if (tempControls == null) {
                break missingId;
            }
            TemperatureControlBinding binding_tempControls = TemperatureControlBinding.bind(tempControls);

            id = R.id.textView21;
            TextView textView21 = ViewFinder.findRequiredView(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewFinder.findRequiredView(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewFinder.findRequiredView(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast assumes the layout root is
            // a ScrollView and throws ClassCastException otherwise.
            return new BemCoolerBinding((ScrollView) rootView, autostopButton, toggleButton,
                durationLabel, binding_externalTemp, fragmentCooler, guideline12, guideline6,
                binding_loading, schedDurationLabel, scheduleLabelCooler, binding_swtcSchedule,
                binding_tempControls, textView21, view, view2);
        }
        // getResourceName turns the numeric id into its full resource name, so a missing duration
        // label reports the name of R.id.duration_label instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown rather than a holder returned, so callers never receive a partly
        // filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
