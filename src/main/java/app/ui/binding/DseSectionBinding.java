/*
 * Gives typed access to the child views of one fragment layout whose root is a ConstraintLayout.
 * inflate creates the view tree from the layout resource, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each required child by resource id in a fixed order,
 * casts it to its declared type, and hands all of them to the private constructor, which stores
 * them in public final fields. The instance holds no other state, so its fields never change after
 * construction. If any lookup yields null, bind stops at that id and throws a NullPointerException
 * naming the resource, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import meltaren.reply.eu.widgets.EwaGroup;
import meltaren.reply.eu.widgets.SUPMotionSwitch;
import views.ViewFinder;

/**
 * Final, with a private constructor, so bind is the only way to get an instance, and inflate also
 * goes through bind. Apart from the lookup in bind and the root accessor, the class adds no
 * behavior: callers work on the views through the fields.
 */
public final class DseSectionBinding {
    /**
     * Private, unlike every other field, and exposed only through getRootView. It is the view
     * passed to bind, cast to ConstraintLayout, not a child found by id.
     */
    private final ConstraintLayout rootView;
    /**
     * Every field is required, guidelines and spacers included. Dropping any of these ids from the
     * layout makes bind throw, so removing a view from the layout means removing its field,
     * constructor parameter and lookup together.
     */
    public final Guideline compactGl;
    public final Guideline compactGl2;
    public final Guideline compactGl3;
    /**
     * bind casts the lookup result for the EwaGroup fields. A view with the right id but another
     * class fails with ClassCastException, not with the missing-view error.
     */
    public final EwaGroup decSubSubIndexesGroup;
    public final ImageView decToggleSubSubIndexes;
    public final TextView errorMessage;
    /**
     * Declared as plain View, so bind stores these without a cast, and they cannot fail on type
     * whatever class the layout uses for these ids.
     */
    public final View fakeHelpAcceleration;
    public final View fakeHelpDeceleration;
    public final View fakeHelpEngine;
    public final View fakeHelpInertia;
    public final View fakeHelpStop;
    public final ImageView fuelToggleSubIndexes;
    public final Guideline guideline1;
    public final Guideline guideline12;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guidelineEndInfoBox;
    public final View helpFakeBrakePads;
    public final View helpFakeFuel;
    public final View helpFakeIndexTires;
    public final View helpFakeNotificationText;
    public final View helpFakeSafeDrive;
    public final View helpFakeVehicle;
    public final TextView indexAccLabel;
    public final TextView indexAccValue;
    public final TextView indexBrakePadsLabel;
    public final TextView indexBrakePadsValue;
    public final TextView indexDecLabel;
    public final TextView indexDecValue;
    public final TextView indexEngineLabel;
    public final TextView indexEngineValue;
    public final ImageView indexFuel;
    public final TextView indexFuelLabel;
    public final ImageView indexFuelTrend;
    public final TextView indexFuelValue;
    public final TextView indexInertiaLabel;
    public final TextView indexInertiaValue;
    /**
     * A nested ConstraintLayout found by id. It is separate from the root held in rootView, which
     * is not looked up by id at all.
     */
    public final ConstraintLayout indexSafeDriveContainer;
    public final ImageView indexSafety;
    public final TextView indexSafetyLabel;
    public final ImageView indexSafetyTrend;
    public final TextView indexSafetyValue;
    public final TextView indexStopLabel;
    public final TextView indexStopValue;
    public final TextView indexTiresLabel;
    public final TextView indexTiresValue;
    public final ImageView indexVehicle;
    public final ConstraintLayout indexVehicleContainer;
    public final TextView indexVehicleLabel;
    public final ImageView indexVehicleTrend;
    public final TextView indexVehicleValue;
    /**
     * bind casts this lookup to LinearLayout, so indexes_container in the layout must be a
     * LinearLayout or a subclass of it.
     */
    public final LinearLayout indexesContainer;
    public final ImageView lastMission;
    public final TextView missionDistance;
    /**
     * A Group from the ConstraintLayout library: its visibility is applied to the views it
     * references, so toggling it shows or hides them together.
     */
    public final Group missionDistanceDuration;
    public final TextView missionDuration;
    public final ImageView notificationIcon;
    public final Group notificationIconAndText;
    public final TextView notificationText;
    public final ImageView resetMission;
    /**
     * These five fields come from the ids s1 to s5 in that order, so the field name does not match
     * the resource id. When tracing one of them in the layout, search for the id, not the field
     * name.
     */
    public final View trendSegment1;
    public final View trendSegment2;
    public final View trendSegment3;
    public final View trendSegment4;
    public final View trendSegment5;
    public final View safetyTrendVerticalBar;
    public final ScrollView scrollView4;
    /**
     * Space views draw nothing, but bind still requires each of these ids to be present.
     */
    public final Space space1;
    public final Space space2;
    public final Space space3;
    public final Space space4;
    public final Space space5;
    public final Space space6;
    public final Space spaceV1;
    public final Space spaceV2;
    public final EwaGroup subIndexesGroup;
    /**
     * segmentV1 and segmentV2 come from the ids sv1 and sv2, another place where field names and
     * ids differ.
     */
    public final View segmentV1;
    public final View segmentV2;
    /**
     * Typed as SUPMotionSwitch, so the layout element with id switch_eco must be that class or a
     * subclass for the cast in bind to succeed.
     */
    public final SUPMotionSwitch switchEco;
    public final View trendVerticalBar;
    public final EwaGroup vehicleSubIndexesGroup;
    public final ImageView vehicleToggleSubIndexes;
    public final View vehicleTrendVerticalBar;

    /**
     * Only bind calls this, and only after checking each argument against null, so the NonNull
     * annotations hold for every instance. The annotations themselves are not enforced at run
     * time. Parameter order must match the argument list in bind exactly. Many neighboring
     * parameters share a type, so a swap would still compile but wire the wrong view to a field.
     */
    private DseSectionBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final Guideline compactGl,
        @NonNull final Guideline compactGl2,
        @NonNull final Guideline compactGl3,
        @NonNull final EwaGroup decSubSubIndexesGroup,
        @NonNull final ImageView decToggleSubSubIndexes,
        @NonNull final TextView errorMessage,
        @NonNull final View fakeHelpAcceleration,
        @NonNull final View fakeHelpDeceleration,
        @NonNull final View fakeHelpEngine,
        @NonNull final View fakeHelpInertia,
        @NonNull final View fakeHelpStop,
        @NonNull final ImageView fuelToggleSubIndexes,
        @NonNull final Guideline guideline1,
        @NonNull final Guideline guideline12,
        @NonNull final Guideline guideline2,
        @NonNull final Guideline guideline3,
        @NonNull final Guideline guidelineEndInfoBox,
        @NonNull final View helpFakeBrakePads,
        @NonNull final View helpFakeFuel,
        @NonNull final View helpFakeIndexTires,
        @NonNull final View helpFakeNotificationText,
        @NonNull final View helpFakeSafeDrive,
        @NonNull final View helpFakeVehicle,
        @NonNull final TextView indexAccLabel,
        @NonNull final TextView indexAccValue,
        @NonNull final TextView indexBrakePadsLabel,
        @NonNull final TextView indexBrakePadsValue,
        @NonNull final TextView indexDecLabel,
        @NonNull final TextView indexDecValue,
        @NonNull final TextView indexEngineLabel,
        @NonNull final TextView indexEngineValue,
        @NonNull final ImageView indexFuel,
        @NonNull final TextView indexFuelLabel,
        @NonNull final ImageView indexFuelTrend,
        @NonNull final TextView indexFuelValue,
        @NonNull final TextView indexInertiaLabel,
        @NonNull final TextView indexInertiaValue,
        @NonNull final ConstraintLayout indexSafeDriveContainer,
        @NonNull final ImageView indexSafety,
        @NonNull final TextView indexSafetyLabel,
        @NonNull final ImageView indexSafetyTrend,
        @NonNull final TextView indexSafetyValue,
        @NonNull final TextView indexStopLabel,
        @NonNull final TextView indexStopValue,
        @NonNull final TextView indexTiresLabel,
        @NonNull final TextView indexTiresValue,
        @NonNull final ImageView indexVehicle,
        @NonNull final ConstraintLayout indexVehicleContainer,
        @NonNull final TextView indexVehicleLabel,
        @NonNull final ImageView indexVehicleTrend,
        @NonNull final TextView indexVehicleValue,
        @NonNull final LinearLayout indexesContainer,
        @NonNull final ImageView lastMission,
        @NonNull final TextView missionDistance,
        @NonNull final Group missionDistanceDuration,
        @NonNull final TextView missionDuration,
        @NonNull final ImageView notificationIcon,
        @NonNull final Group notificationIconAndText,
        @NonNull final TextView notificationText,
        @NonNull final ImageView resetMission,
        @NonNull final View trendSegment1,
        @NonNull final View trendSegment2,
        @NonNull final View trendSegment3,
        @NonNull final View trendSegment4,
        @NonNull final View trendSegment5,
        @NonNull final View safetyTrendVerticalBar,
        @NonNull final ScrollView scrollView4,
        @NonNull final Space space1,
        @NonNull final Space space2,
        @NonNull final Space space3,
        @NonNull final Space space4,
        @NonNull final Space space5,
        @NonNull final Space space6,
        @NonNull final Space spaceV1,
        @NonNull final Space spaceV2,
        @NonNull final EwaGroup subIndexesGroup,
        @NonNull final View segmentV1,
        @NonNull final View segmentV2,
        @NonNull final SUPMotionSwitch switchEco,
        @NonNull final View trendVerticalBar,
        @NonNull final EwaGroup vehicleSubIndexesGroup,
        @NonNull final ImageView vehicleToggleSubIndexes,
        @NonNull final View vehicleTrendVerticalBar) {
        // Plain stores with no copying or validation. The fields hold the same objects that bind
        // received from its lookups, so changing a view through a field changes that view itself.
        this.rootView = rootView;
        this.compactGl = compactGl;
        this.compactGl2 = compactGl2;
        this.compactGl3 = compactGl3;
        this.decSubSubIndexesGroup = decSubSubIndexesGroup;
        this.decToggleSubSubIndexes = decToggleSubSubIndexes;
        this.errorMessage = errorMessage;
        this.fakeHelpAcceleration = fakeHelpAcceleration;
        this.fakeHelpDeceleration = fakeHelpDeceleration;
        this.fakeHelpEngine = fakeHelpEngine;
        this.fakeHelpInertia = fakeHelpInertia;
        this.fakeHelpStop = fakeHelpStop;
        this.fuelToggleSubIndexes = fuelToggleSubIndexes;
        this.guideline1 = guideline1;
        this.guideline12 = guideline12;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guidelineEndInfoBox = guidelineEndInfoBox;
        this.helpFakeBrakePads = helpFakeBrakePads;
        this.helpFakeFuel = helpFakeFuel;
        this.helpFakeIndexTires = helpFakeIndexTires;
        this.helpFakeNotificationText = helpFakeNotificationText;
        this.helpFakeSafeDrive = helpFakeSafeDrive;
        this.helpFakeVehicle = helpFakeVehicle;
        this.indexAccLabel = indexAccLabel;
        this.indexAccValue = indexAccValue;
        this.indexBrakePadsLabel = indexBrakePadsLabel;
        this.indexBrakePadsValue = indexBrakePadsValue;
        this.indexDecLabel = indexDecLabel;
        this.indexDecValue = indexDecValue;
        this.indexEngineLabel = indexEngineLabel;
        this.indexEngineValue = indexEngineValue;
        this.indexFuel = indexFuel;
        this.indexFuelLabel = indexFuelLabel;
        this.indexFuelTrend = indexFuelTrend;
        this.indexFuelValue = indexFuelValue;
        this.indexInertiaLabel = indexInertiaLabel;
        this.indexInertiaValue = indexInertiaValue;
        this.indexSafeDriveContainer = indexSafeDriveContainer;
        this.indexSafety = indexSafety;
        this.indexSafetyLabel = indexSafetyLabel;
        this.indexSafetyTrend = indexSafetyTrend;
        this.indexSafetyValue = indexSafetyValue;
        this.indexStopLabel = indexStopLabel;
        this.indexStopValue = indexStopValue;
        this.indexTiresLabel = indexTiresLabel;
        this.indexTiresValue = indexTiresValue;
        this.indexVehicle = indexVehicle;
        this.indexVehicleContainer = indexVehicleContainer;
        this.indexVehicleLabel = indexVehicleLabel;
        this.indexVehicleTrend = indexVehicleTrend;
        this.indexVehicleValue = indexVehicleValue;
        this.indexesContainer = indexesContainer;
        this.lastMission = lastMission;
        this.missionDistance = missionDistance;
        this.missionDistanceDuration = missionDistanceDuration;
        this.missionDuration = missionDuration;
        this.notificationIcon = notificationIcon;
        this.notificationIconAndText = notificationIconAndText;
        this.notificationText = notificationText;
        this.resetMission = resetMission;
        this.trendSegment1 = trendSegment1;
        this.trendSegment2 = trendSegment2;
        this.trendSegment3 = trendSegment3;
        this.trendSegment4 = trendSegment4;
        this.trendSegment5 = trendSegment5;
        this.safetyTrendVerticalBar = safetyTrendVerticalBar;
        this.scrollView4 = scrollView4;
        this.space1 = space1;
        this.space2 = space2;
        this.space3 = space3;
        this.space4 = space4;
        this.space5 = space5;
        this.space6 = space6;
        this.spaceV1 = spaceV1;
        this.spaceV2 = spaceV2;
        this.subIndexesGroup = subIndexesGroup;
        this.segmentV1 = segmentV1;
        this.segmentV2 = segmentV2;
        this.switchEco = switchEco;
        this.trendVerticalBar = trendVerticalBar;
        this.vehicleSubIndexesGroup = vehicleSubIndexesGroup;
        this.vehicleToggleSubIndexes = vehicleToggleSubIndexes;
        this.vehicleTrendVerticalBar = vehicleTrendVerticalBar;
    }

    /**
     * Returns the object given to bind, cast to ConstraintLayout. After inflate this is the newly
     * inflated root, and it is already inside the parent when attachToParent was true.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Binds to a tree that is already inflated; it inflates nothing itself. Each lookup stores its
     * id in __id before searching, so the failure path can name the id that failed. An absent view
     * raises NullPointerException, and a view of the wrong class raises ClassCastException. The
     * root itself must be a ConstraintLayout.
     */
    @NonNull
    public static DseSectionBinding bind(@NonNull final View view) {
        // Holds the id of the most recent lookup and is read only after a break, where it names
        // the absent view. Example: if compact_gl and compact_gl2 are found but compact_gl3 is
        // not, the break leaves __id equal to R.id.compact_gl3, and the message names that
        // resource.
        int __id;
        // Any missing view jumps out of this block to the error below.
        missingId: {
        // Each step sets __id first, then looks the view up under the given root, then leaves the
        // block if nothing came back. Keep that order when adding a view, or a missing view would
        // be reported under the previous step's id.
        __id = com.dorvera.easyway.R.id.compact_gl;
        final Guideline compactGl = (Guideline) ViewFinder.findChildView(view, __id);
        // The first null ends the block, so later ids are not looked up and at most one missing id
        // is reported per call, even when several are absent.
        if (compactGl == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.compact_gl2;
        final Guideline compactGl2 = (Guideline) ViewFinder.findChildView(view, __id);
        if (compactGl2 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.compact_gl3;
        final Guideline compactGl3 = (Guideline) ViewFinder.findChildView(view, __id);
        if (compactGl3 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.dec_sub_sub_indexes_group;
        final EwaGroup decSubSubIndexesGroup = (EwaGroup) ViewFinder.findChildView(view, __id);
        if (decSubSubIndexesGroup == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.dec_toggle_sub_sub_indexes;
        final ImageView decToggleSubSubIndexes = (ImageView) ViewFinder.findChildView(view, __id);
        if (decToggleSubSubIndexes == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.error_message;
        // The cast comes before the null test. Casting null is legal in Java, so an absent view
        // reaches the check, while a present view of another class throws at the cast.
        final TextView errorMessage = (TextView) ViewFinder.findChildView(view, __id);
        if (errorMessage == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.fake_help_acceleration;
        // No cast here because the field is a plain View.
        final View fakeHelpAcceleration = ViewFinder.findChildView(view, __id);
        if (fakeHelpAcceleration == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.fake_help_deceleration;
        final View fakeHelpDeceleration = ViewFinder.findChildView(view, __id);
        if (fakeHelpDeceleration == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.fake_help_engine;
        final View fakeHelpEngine = ViewFinder.findChildView(view, __id);
        if (fakeHelpEngine == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.fake_help_inertia;
        final View fakeHelpInertia = ViewFinder.findChildView(view, __id);
        if (fakeHelpInertia == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.fake_help_stop;
        final View fakeHelpStop = ViewFinder.findChildView(view, __id);
        if (fakeHelpStop == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.fuel_toggle_sub_indexes;
        final ImageView fuelToggleSubIndexes = (ImageView) ViewFinder.findChildView(view, __id);
        if (fuelToggleSubIndexes == null) { break missingId; }

        // Guidelines are required like every other view here, so a layout variant that lacks one
        // fails to bind.
        __id = com.dorvera.easyway.R.id.guideline1;
        final Guideline guideline1 = (Guideline) ViewFinder.findChildView(view, __id);
        if (guideline1 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.guideline12;
        final Guideline guideline12 = (Guideline) ViewFinder.findChildView(view, __id);
        if (guideline12 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.guideline2;
        final Guideline guideline2 = (Guideline) ViewFinder.findChildView(view, __id);
        if (guideline2 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.guideline3;
        final Guideline guideline3 = (Guideline) ViewFinder.findChildView(view, __id);
        if (guideline3 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.guideline_end_info_box;
        final Guideline guidelineEndInfoBox = (Guideline) ViewFinder.findChildView(view, __id);
        if (guidelineEndInfoBox == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.help_fake_brake_pads;
        final View helpFakeBrakePads = ViewFinder.findChildView(view, __id);
        if (helpFakeBrakePads == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.help_fake_fuel;
        final View helpFakeFuel = ViewFinder.findChildView(view, __id);
        if (helpFakeFuel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.help_fake_index_tires;
        final View helpFakeIndexTires = ViewFinder.findChildView(view, __id);
        if (helpFakeIndexTires == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.help_fake_notification_text;
        final View helpFakeNotificationText = ViewFinder.findChildView(view, __id);
        if (helpFakeNotificationText == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.help_fake_safe_drive;
        final View helpFakeSafeDrive = ViewFinder.findChildView(view, __id);
        if (helpFakeSafeDrive == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.help_fake_vehicle;
        final View helpFakeVehicle = ViewFinder.findChildView(view, __id);
        if (helpFakeVehicle == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_acc_label;
        final TextView indexAccLabel = (TextView) ViewFinder.findChildView(view, __id);
        if (indexAccLabel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_acc_value;
        final TextView indexAccValue = (TextView) ViewFinder.findChildView(view, __id);
        if (indexAccValue == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_brake_pads_label;
        final TextView indexBrakePadsLabel = (TextView) ViewFinder.findChildView(view, __id);
        if (indexBrakePadsLabel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_brake_pads_value;
        final TextView indexBrakePadsValue = (TextView) ViewFinder.findChildView(view, __id);
        if (indexBrakePadsValue == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_dec_label;
        final TextView indexDecLabel = (TextView) ViewFinder.findChildView(view, __id);
        if (indexDecLabel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_dec_value;
        final TextView indexDecValue = (TextView) ViewFinder.findChildView(view, __id);
        if (indexDecValue == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_engine_label;
        final TextView indexEngineLabel = (TextView) ViewFinder.findChildView(view, __id);
        if (indexEngineLabel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_engine_value;
        final TextView indexEngineValue = (TextView) ViewFinder.findChildView(view, __id);
        if (indexEngineValue == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_fuel;
        final ImageView indexFuel = (ImageView) ViewFinder.findChildView(view, __id);
        if (indexFuel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_fuel_label;
        final TextView indexFuelLabel = (TextView) ViewFinder.findChildView(view, __id);
        if (indexFuelLabel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_fuel_trend;
        final ImageView indexFuelTrend = (ImageView) ViewFinder.findChildView(view, __id);
        if (indexFuelTrend == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_fuel_value;
        final TextView indexFuelValue = (TextView) ViewFinder.findChildView(view, __id);
        if (indexFuelValue == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_inertia_label;
        final TextView indexInertiaLabel = (TextView) ViewFinder.findChildView(view, __id);
        if (indexInertiaLabel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_inertia_value;
        final TextView indexInertiaValue = (TextView) ViewFinder.findChildView(view, __id);
        if (indexInertiaValue == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_safe_drive_container;
        // Cast to ConstraintLayout. The null check after it only catches an absent view; a view of
        // another class throws during the cast.
        final ConstraintLayout indexSafeDriveContainer = (ConstraintLayout) ViewFinder.findChildView(view, __id);
        if (indexSafeDriveContainer == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_safety;
        final ImageView indexSafety = (ImageView) ViewFinder.findChildView(view, __id);
        if (indexSafety == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_safety_label;
        final TextView indexSafetyLabel = (TextView) ViewFinder.findChildView(view, __id);
        if (indexSafetyLabel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_safety_trend;
        final ImageView indexSafetyTrend = (ImageView) ViewFinder.findChildView(view, __id);
        if (indexSafetyTrend == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_safety_value;
        final TextView indexSafetyValue = (TextView) ViewFinder.findChildView(view, __id);
        if (indexSafetyValue == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_stop_label;
        final TextView indexStopLabel = (TextView) ViewFinder.findChildView(view, __id);
        if (indexStopLabel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_stop_value;
        final TextView indexStopValue = (TextView) ViewFinder.findChildView(view, __id);
        if (indexStopValue == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_tires_label;
        final TextView indexTiresLabel = (TextView) ViewFinder.findChildView(view, __id);
        if (indexTiresLabel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_tires_value;
        final TextView indexTiresValue = (TextView) ViewFinder.findChildView(view, __id);
        if (indexTiresValue == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_vehicle;
        final ImageView indexVehicle = (ImageView) ViewFinder.findChildView(view, __id);
        if (indexVehicle == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_vehicle_container;
        final ConstraintLayout indexVehicleContainer = (ConstraintLayout) ViewFinder.findChildView(view, __id);
        if (indexVehicleContainer == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_vehicle_label;
        final TextView indexVehicleLabel = (TextView) ViewFinder.findChildView(view, __id);
        if (indexVehicleLabel == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_vehicle_trend;
        final ImageView indexVehicleTrend = (ImageView) ViewFinder.findChildView(view, __id);
        if (indexVehicleTrend == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.index_vehicle_value;
        final TextView indexVehicleValue = (TextView) ViewFinder.findChildView(view, __id);
        if (indexVehicleValue == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.indexes_container;
        final LinearLayout indexesContainer = (LinearLayout) ViewFinder.findChildView(view, __id);
        if (indexesContainer == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.last_mission;
        final ImageView lastMission = (ImageView) ViewFinder.findChildView(view, __id);
        if (lastMission == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.mission_distance;
        final TextView missionDistance = (TextView) ViewFinder.findChildView(view, __id);
        if (missionDistance == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.mission_distance_duration;
        // A ConstraintLayout Group is itself a View subclass, so it is found by id like any other
        // view, and a missing group id fails the same way.
        final Group missionDistanceDuration = (Group) ViewFinder.findChildView(view, __id);
        if (missionDistanceDuration == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.mission_duration;
        final TextView missionDuration = (TextView) ViewFinder.findChildView(view, __id);
        if (missionDuration == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.notification_icon;
        final ImageView notificationIcon = (ImageView) ViewFinder.findChildView(view, __id);
        if (notificationIcon == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.notification_icon_and_text;
        final Group notificationIconAndText = (Group) ViewFinder.findChildView(view, __id);
        if (notificationIconAndText == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.notification_text;
        final TextView notificationText = (TextView) ViewFinder.findChildView(view, __id);
        if (notificationText == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.reset_mission;
        final ImageView resetMission = (ImageView) ViewFinder.findChildView(view, __id);
        if (resetMission == null) { break missingId; }

        // The resource id s1 feeds the field trendSegment1. The next four steps map s2 to s5 onto
        // trendSegment2 to trendSegment5 in the same way.
        __id = com.dorvera.easyway.R.id.s1;
        final View trendSegment1 = ViewFinder.findChildView(view, __id);
        if (trendSegment1 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.s2;
        final View trendSegment2 = ViewFinder.findChildView(view, __id);
        if (trendSegment2 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.s3;
        final View trendSegment3 = ViewFinder.findChildView(view, __id);
        if (trendSegment3 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.s4;
        final View trendSegment4 = ViewFinder.findChildView(view, __id);
        if (trendSegment4 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.s5;
        final View trendSegment5 = ViewFinder.findChildView(view, __id);
        if (trendSegment5 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.safety_trend_vertical_bar;
        final View safetyTrendVerticalBar = ViewFinder.findChildView(view, __id);
        if (safetyTrendVerticalBar == null) { break missingId; }

        // This id is written in camel case as scrollView4, unlike the underscored ids around it,
        // and must be spelled that way in the layout.
        __id = com.dorvera.easyway.R.id.scrollView4;
        final ScrollView scrollView4 = (ScrollView) ViewFinder.findChildView(view, __id);
        if (scrollView4 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.space1;
        final Space space1 = (Space) ViewFinder.findChildView(view, __id);
        if (space1 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.space2;
        final Space space2 = (Space) ViewFinder.findChildView(view, __id);
        if (space2 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.space3;
        final Space space3 = (Space) ViewFinder.findChildView(view, __id);
        if (space3 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.space4;
        final Space space4 = (Space) ViewFinder.findChildView(view, __id);
        if (space4 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.space5;
        final Space space5 = (Space) ViewFinder.findChildView(view, __id);
        if (space5 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.space6;
        final Space space6 = (Space) ViewFinder.findChildView(view, __id);
        if (space6 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.space_v1;
        final Space spaceV1 = (Space) ViewFinder.findChildView(view, __id);
        if (spaceV1 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.space_v2;
        final Space spaceV2 = (Space) ViewFinder.findChildView(view, __id);
        if (spaceV2 == null) { break missingId; }

        // One of several EwaGroup lookups. Each is cast the same way, so all of them need that
        // class in the layout.
        __id = com.dorvera.easyway.R.id.sub_indexes_group;
        final EwaGroup subIndexesGroup = (EwaGroup) ViewFinder.findChildView(view, __id);
        if (subIndexesGroup == null) { break missingId; }

        // The ids sv1 and sv2 become segmentV1 and segmentV2.
        __id = com.dorvera.easyway.R.id.sv1;
        final View segmentV1 = ViewFinder.findChildView(view, __id);
        if (segmentV1 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.sv2;
        final View segmentV2 = ViewFinder.findChildView(view, __id);
        if (segmentV2 == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.switch_eco;
        // Cast to SUPMotionSwitch, so a plain platform switch under this id would fail the cast
        // with ClassCastException.
        final SUPMotionSwitch switchEco = (SUPMotionSwitch) ViewFinder.findChildView(view, __id);
        if (switchEco == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.trend_vertical_bar;
        final View trendVerticalBar = ViewFinder.findChildView(view, __id);
        if (trendVerticalBar == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.vehicle_sub_indexes_group;
        final EwaGroup vehicleSubIndexesGroup = (EwaGroup) ViewFinder.findChildView(view, __id);
        if (vehicleSubIndexesGroup == null) { break missingId; }

        __id = com.dorvera.easyway.R.id.vehicle_toggle_sub_indexes;
        final ImageView vehicleToggleSubIndexes = (ImageView) ViewFinder.findChildView(view, __id);
        if (vehicleToggleSubIndexes == null) { break missingId; }

        // The last lookup. Reaching the return below means every required id was found.
        __id = com.dorvera.easyway.R.id.vehicle_trend_vertical_bar;
        final View vehicleTrendVerticalBar = ViewFinder.findChildView(view, __id);
        if (vehicleTrendVerticalBar == null) { break missingId; }

        // The root is cast to ConstraintLayout here, not found by id. Binding a tree whose root is
        // another ViewGroup throws ClassCastException even when every child is present. The
        // arguments follow the constructor's parameter order one for one.
        return new DseSectionBinding(
            (ConstraintLayout) view,
            compactGl,
            compactGl2,
            compactGl3,
            decSubSubIndexesGroup,
            decToggleSubSubIndexes,
            errorMessage,
            fakeHelpAcceleration,
            fakeHelpDeceleration,
            fakeHelpEngine,
            fakeHelpInertia,
            fakeHelpStop,
            fuelToggleSubIndexes,
            guideline1,
            guideline12,
            guideline2,
            guideline3,
            guidelineEndInfoBox,
            helpFakeBrakePads,
            helpFakeFuel,
            helpFakeIndexTires,
            helpFakeNotificationText,
            helpFakeSafeDrive,
            helpFakeVehicle,
            indexAccLabel,
            indexAccValue,
            indexBrakePadsLabel,
            indexBrakePadsValue,
            indexDecLabel,
            indexDecValue,
            indexEngineLabel,
            indexEngineValue,
            indexFuel,
            indexFuelLabel,
            indexFuelTrend,
            indexFuelValue,
            indexInertiaLabel,
            indexInertiaValue,
            indexSafeDriveContainer,
            indexSafety,
            indexSafetyLabel,
            indexSafetyTrend,
            indexSafetyValue,
            indexStopLabel,
            indexStopValue,
            indexTiresLabel,
            indexTiresValue,
            indexVehicle,
            indexVehicleContainer,
            indexVehicleLabel,
            indexVehicleTrend,
            indexVehicleValue,
            indexesContainer,
            lastMission,
            missionDistance,
            missionDistanceDuration,
            missionDuration,
            notificationIcon,
            notificationIconAndText,
            notificationText,
            resetMission,
            trendSegment1,
            trendSegment2,
            trendSegment3,
            trendSegment4,
            trendSegment5,
            safetyTrendVerticalBar,
            scrollView4,
            space1,
            space2,
            space3,
            space4,
            space5,
            space6,
            spaceV1,
            spaceV2,
            subIndexesGroup,
            segmentV1,
            segmentV2,
            switchEco,
            trendVerticalBar,
            vehicleSubIndexesGroup,
            vehicleToggleSubIndexes,
            vehicleTrendVerticalBar);
        }
        // Reached only through a break from the labeled block. The successful path returns inside
        // the block, so no binding is created once any lookup has failed.
        final String __missingId;
        // Turns the numeric id into its full resource name for the message. getResourceName throws
        // Resources.NotFoundException if these resources do not know the id.
        __missingId = view.getResources().getResourceName(__id);
        // The message is the fixed prefix followed by the resource name of the first absent view,
        // in package, type and entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }

    /**
     * Inflates the layout resource and binds it in one call. parent may be null only when
     * attachToParent is false.
     */
    @NonNull
    public static DseSectionBinding inflate(
        @NonNull final LayoutInflater layoutInflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout parameters for the root. The returned view is the layout's own root,
        // which bind needs as the ConstraintLayout. Passing true would make inflate return the
        // parent instead, and the cast in bind would then apply to the parent.
        final View root = layoutInflater.inflate(com.dorvera.easyway.R.layout.fragment_dse_section, parent, false);
        // Attaching is done by hand after inflation. With attachToParent true the parent must be
        // non-null, or addView is called on null and throws NullPointerException.
        if (attachToParent) { parent.addView(root); }
        // Binding runs after attaching, so if a view is missing, the exception is thrown while the
        // root is already in the parent.
        return bind(root);
    }

}
