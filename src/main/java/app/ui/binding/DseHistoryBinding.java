/*
 * Binds the widgets of the dse_history layout to typed, final fields, so callers can reach each
 * widget without looking it up themselves. A caller either calls inflate, which inflates
 * R.layout.dse_history and passes the new root to bind, or calls bind directly on a root it
 * already holds. bind looks up every required id in a fixed order and casts each result to its
 * field's type. It then hands all of them to the private constructor in one call, so an instance
 * exists only when every lookup succeeded. The first failed lookup ends binding with a
 * NullPointerException that names that id, and no partly filled binding is ever returned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.EwaGroup;
import views.ViewFinder;

public final class DseHistoryBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.bonus_linear_layout and cast to LinearLayout. As with every typed field
   * here, the element under the id must match the declared type, or bind throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout bonusLinearLayout;

  /**
   * compactGl through compactGl3 are ConstraintLayout Guideline helpers, which place constraints
   * but draw nothing. bind still requires each one, so removing one from the layout without
   * removing its field makes every bind call fail.
   */
  @NonNull
  public final Guideline compactGl;

  @NonNull
  public final Guideline compactGl2;

  @NonNull
  public final Guideline compactGl3;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view found under R.id.consumption must
   * be an AppCompatTextView or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final AppCompatTextView consumption;

  /**
   * One of three EwaGroup fields, with subIndexesGroup and vehicleSubIndexesGroup. bind casts each
   * of them to EwaGroup, so each of these ids must resolve to that type.
   */
  @NonNull
  public final EwaGroup decSubSubIndexesGroup;

  @NonNull
  public final AppCompatTextView endDate;

  @NonNull
  public final AppCompatTextView errorMsg;

  @NonNull
  public final TextView eventsTitle;

  /**
   * Fields declared as plain View, such as the fake_help_* and help_fake_* ones, get no cast in
   * bind. Any view type under the id is accepted, and only its presence is checked.
   */
  @NonNull
  public final View fakeHelpAcceleration;

  @NonNull
  public final View fakeHelpDeceleration;

  @NonNull
  public final View fakeHelpEngine;

  @NonNull
  public final View fakeHelpInertia;

  @NonNull
  public final View fakeHelpStop;

  /**
   * fuelToggleSubIndexes and vehicleToggleSubIndexes are both cast to ImageView, so replacing
   * either element in the layout with a non-ImageView breaks binding.
   */
  @NonNull
  public final ImageView fuelToggleSubIndexes;

  @NonNull
  public final Guideline guideline1;

  /**
   * Declared between guideline1 and guideline2 because the ids are handled in string order of
   * their names, where "guideline11" sorts before "guideline2".
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final View helpFakeBrakePads;

  @NonNull
  public final View helpFakeFuel;

  @NonNull
  public final View helpFakeIndexTires;

  @NonNull
  public final View helpFakeSafeDrive;

  @NonNull
  public final View helpFakeVehicle;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  /**
   * Each index is split into a label TextView and a value TextView under separate ids. bind checks
   * the label first, so a layout missing both reports the label's id.
   */
  @NonNull
  public final TextView indexAccLabel;

  @NonNull
  public final TextView indexAccValue;

  @NonNull
  public final TextView indexBrakePadsLabel;

  @NonNull
  public final TextView indexBrakePadsValue;

  @NonNull
  public final TextView indexDecLabel;

  @NonNull
  public final TextView indexDecValue;

  @NonNull
  public final TextView indexEngineLabel;

  @NonNull
  public final TextView indexEngineValue;

  /**
   * indexFuel, indexSafety and indexVehicle are ImageViews sitting among TextView label/value
   * pairs, so bind casts them to ImageView, not TextView.
   */
  @NonNull
  public final ImageView indexFuel;

  @NonNull
  public final TextView indexFuelLabel;

  @NonNull
  public final TextView indexFuelValue;

  @NonNull
  public final TextView indexInertiaLabel;

  @NonNull
  public final TextView indexInertiaValue;

  @NonNull
  public final ImageView indexSafety;

  @NonNull
  public final TextView indexSafetyLabel;

  @NonNull
  public final TextView indexSafetyValue;

  @NonNull
  public final TextView indexStopLabel;

  @NonNull
  public final TextView indexStopValue;

  @NonNull
  public final TextView indexTiresLabel;

  @NonNull
  public final TextView indexTiresValue;

  @NonNull
  public final ImageView indexVehicle;

  @NonNull
  public final TextView indexVehicleLabel;

  @NonNull
  public final TextView indexVehicleValue;

  /**
   * Cast to ScrollView in bind. This lookup and the one for lastMissionDetails are independent, so
   * bind does not check how the two are nested.
   */
  @NonNull
  public final ScrollView lastMissionContainer;

  @NonNull
  public final ConstraintLayout lastMissionDetails;

  /**
   * Looked up under its own id like bonusLinearLayout and subject to the same LinearLayout cast,
   * yet the two sit far apart in bind because of the name ordering.
   */
  @NonNull
  public final LinearLayout malusLinearLayout;

  @NonNull
  public final TextView noEventsLabel;

  @NonNull
  public final View s1;

  @NonNull
  public final View s2;

  @NonNull
  public final View s3;

  @NonNull
  public final View s4;

  @NonNull
  public final View s5;

  @NonNull
  public final AppCompatTextView scoreBasedOn;

  /**
   * Space widgets take up layout room without drawing. bind still requires all eight: space1
   * through space6, spaceV1 and spaceV2.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final Space space6;

  @NonNull
  public final Space spaceV1;

  @NonNull
  public final Space spaceV2;

  /**
   * startDate is bound near the end and endDate near the start because bind follows id name order,
   * not the order the views take on screen.
   */
  @NonNull
  public final AppCompatTextView startDate;

  @NonNull
  public final EwaGroup subIndexesGroup;

  @NonNull
  public final View sv1;

  @NonNull
  public final View sv2;

  @NonNull
  public final EwaGroup vehicleSubIndexesGroup;

  @NonNull
  public final ImageView vehicleToggleSubIndexes;

  /**
   * Private, so bind is the only caller. Parameters map one to one onto fields in bind's argument
   * order. Many parameters share a type, so swapping two of the same type would still compile but
   * bind the wrong widgets.
   */
  private DseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bonusLinearLayout, @NonNull Guideline compactGl,
      @NonNull Guideline compactGl2, @NonNull Guideline compactGl3,
      @NonNull AppCompatTextView consumption, @NonNull EwaGroup decSubSubIndexesGroup,
      @NonNull AppCompatTextView endDate, @NonNull AppCompatTextView errorMsg,
      @NonNull TextView eventsTitle, @NonNull View fakeHelpAcceleration,
      @NonNull View fakeHelpDeceleration, @NonNull View fakeHelpEngine,
      @NonNull View fakeHelpInertia, @NonNull View fakeHelpStop,
      @NonNull ImageView fuelToggleSubIndexes, @NonNull Guideline guideline1,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull View helpFakeBrakePads, @NonNull View helpFakeFuel,
      @NonNull View helpFakeIndexTires, @NonNull View helpFakeSafeDrive,
      @NonNull View helpFakeVehicle, @NonNull ImageView imageView3, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull TextView indexAccLabel, @NonNull TextView indexAccValue,
      @NonNull TextView indexBrakePadsLabel, @NonNull TextView indexBrakePadsValue,
      @NonNull TextView indexDecLabel, @NonNull TextView indexDecValue,
      @NonNull TextView indexEngineLabel, @NonNull TextView indexEngineValue,
      @NonNull ImageView indexFuel, @NonNull TextView indexFuelLabel,
      @NonNull TextView indexFuelValue, @NonNull TextView indexInertiaLabel,
      @NonNull TextView indexInertiaValue, @NonNull ImageView indexSafety,
      @NonNull TextView indexSafetyLabel, @NonNull TextView indexSafetyValue,
      @NonNull TextView indexStopLabel, @NonNull TextView indexStopValue,
      @NonNull TextView indexTiresLabel, @NonNull TextView indexTiresValue,
      @NonNull ImageView indexVehicle, @NonNull TextView indexVehicleLabel,
      @NonNull TextView indexVehicleValue, @NonNull ScrollView lastMissionContainer,
      @NonNull ConstraintLayout lastMissionDetails, @NonNull LinearLayout malusLinearLayout,
      @NonNull TextView noEventsLabel, @NonNull View s1, @NonNull View s2, @NonNull View s3,
      @NonNull View s4, @NonNull View s5, @NonNull AppCompatTextView scoreBasedOn,
      @NonNull Space space1, @NonNull Space space2, @NonNull Space space3, @NonNull Space space4,
      @NonNull Space space5, @NonNull Space space6, @NonNull Space spaceV1, @NonNull Space spaceV2,
      @NonNull AppCompatTextView startDate, @NonNull EwaGroup subIndexesGroup, @NonNull View sv1,
      @NonNull View sv2, @NonNull EwaGroup vehicleSubIndexesGroup,
      @NonNull ImageView vehicleToggleSubIndexes) {
    // No checks are made here: bind passes only references it has already null-checked, so the
    // constructor just stores them.
    this.rootView = rootView;
    this.bonusLinearLayout = bonusLinearLayout;
    this.compactGl = compactGl;
    this.compactGl2 = compactGl2;
    this.compactGl3 = compactGl3;
    this.consumption = consumption;
    this.decSubSubIndexesGroup = decSubSubIndexesGroup;
    this.endDate = endDate;
    this.errorMsg = errorMsg;
    this.eventsTitle = eventsTitle;
    this.fakeHelpAcceleration = fakeHelpAcceleration;
    this.fakeHelpDeceleration = fakeHelpDeceleration;
    this.fakeHelpEngine = fakeHelpEngine;
    this.fakeHelpInertia = fakeHelpInertia;
    this.fakeHelpStop = fakeHelpStop;
    this.fuelToggleSubIndexes = fuelToggleSubIndexes;
    this.guideline1 = guideline1;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.helpFakeBrakePads = helpFakeBrakePads;
    this.helpFakeFuel = helpFakeFuel;
    this.helpFakeIndexTires = helpFakeIndexTires;
    this.helpFakeSafeDrive = helpFakeSafeDrive;
    this.helpFakeVehicle = helpFakeVehicle;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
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
    this.indexFuelValue = indexFuelValue;
    this.indexInertiaLabel = indexInertiaLabel;
    this.indexInertiaValue = indexInertiaValue;
    this.indexSafety = indexSafety;
    this.indexSafetyLabel = indexSafetyLabel;
    this.indexSafetyValue = indexSafetyValue;
    this.indexStopLabel = indexStopLabel;
    this.indexStopValue = indexStopValue;
    this.indexTiresLabel = indexTiresLabel;
    this.indexTiresValue = indexTiresValue;
    this.indexVehicle = indexVehicle;
    this.indexVehicleLabel = indexVehicleLabel;
    this.indexVehicleValue = indexVehicleValue;
    this.lastMissionContainer = lastMissionContainer;
    this.lastMissionDetails = lastMissionDetails;
    this.malusLinearLayout = malusLinearLayout;
    this.noEventsLabel = noEventsLabel;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.s5 = s5;
    this.scoreBasedOn = scoreBasedOn;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.space6 = space6;
    this.spaceV1 = spaceV1;
    this.spaceV2 = spaceV2;
    this.startDate = startDate;
    this.subIndexesGroup = subIndexesGroup;
    this.sv1 = sv1;
    this.sv2 = sv2;
    this.vehicleSubIndexesGroup = vehicleSubIndexesGroup;
    this.vehicleToggleSubIndexes = vehicleToggleSubIndexes;
  }

  /**
   * Returns the exact view passed to bind. After inflate, this is the newly inflated layout root,
   * which is attached to parent only when attachToParent was true.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation and attaching are kept apart so that bind always receives the layout root. The
   * returned binding's getRoot is that root, not parent.
   */
  @NonNull
  public static DseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without adding it. With true, inflate would return parent instead of the layout
    // root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dse_history, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With false, a null parent only means the root gets no layout params derived from a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root whose hierarchy holds all the required ids, whether it came from inflate or
   * elsewhere. Example: if the layout lacked R.id.space3, the lookups from bonus_linear_layout
   * through space2 succeed. id is then set to R.id.space3 and that lookup returns null. The break
   * skips space4 onward and the constructor call, and the method throws with the resource name of
   * space3.
   */
  @NonNull
  public static DseHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled block is used rather than a loop. Each failed check breaks out of it, and its only
    // normal exit is the return at its end, so code after the block runs only on failure. Because
    // id is assigned before the first possible break, Java's definite-assignment rules allow its
    // use after the block.
    missingId: {
      // The id is written before the lookup so that, on failure, it still names the view that was
      // not found.
      id = R.id.bonus_linear_layout;
      // The result is cast before the null check. A null passes the cast, while a view of another
      // type throws ClassCastException here and never reaches the missing-view path.
      LinearLayout bonusLinearLayout = (LinearLayout) ViewFinder.find(rootView, R.id.bonus_linear_layout);
      if (bonusLinearLayout == null) {
        break missingId;
      }

      id = R.id.compact_gl;
      Guideline compactGl = (Guideline) ViewFinder.find(rootView, R.id.compact_gl);
      if (compactGl == null) {
        break missingId;
      }

      id = R.id.compact_gl2;
      Guideline compactGl2 = (Guideline) ViewFinder.find(rootView, R.id.compact_gl2);
      if (compactGl2 == null) {
        break missingId;
      }

      id = R.id.compact_gl3;
      Guideline compactGl3 = (Guideline) ViewFinder.find(rootView, R.id.compact_gl3);
      if (compactGl3 == null) {
        break missingId;
      }

      id = R.id.consumption;
      AppCompatTextView consumption = (AppCompatTextView) ViewFinder.find(rootView, R.id.consumption);
      if (consumption == null) {
        break missingId;
      }

      id = R.id.dec_sub_sub_indexes_group;
      EwaGroup decSubSubIndexesGroup = (EwaGroup) ViewFinder.find(rootView, R.id.dec_sub_sub_indexes_group);
      if (decSubSubIndexesGroup == null) {
        break missingId;
      }

      id = R.id.end_date;
      AppCompatTextView endDate = (AppCompatTextView) ViewFinder.find(rootView, R.id.end_date);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.error_msg;
      AppCompatTextView errorMsg = (AppCompatTextView) ViewFinder.find(rootView, R.id.error_msg);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.events_title;
      TextView eventsTitle = (TextView) ViewFinder.find(rootView, R.id.events_title);
      if (eventsTitle == null) {
        break missingId;
      }

      id = R.id.fake_help_acceleration;
      // No cast is applied because the field is a plain View, so this step only tests that
      // something exists under R.id.fake_help_acceleration.
      View fakeHelpAcceleration = ViewFinder.find(rootView, R.id.fake_help_acceleration);
      if (fakeHelpAcceleration == null) {
        break missingId;
      }

      id = R.id.fake_help_deceleration;
      View fakeHelpDeceleration = ViewFinder.find(rootView, R.id.fake_help_deceleration);
      if (fakeHelpDeceleration == null) {
        break missingId;
      }

      id = R.id.fake_help_engine;
      View fakeHelpEngine = ViewFinder.find(rootView, R.id.fake_help_engine);
      if (fakeHelpEngine == null) {
        break missingId;
      }

      id = R.id.fake_help_inertia;
      View fakeHelpInertia = ViewFinder.find(rootView, R.id.fake_help_inertia);
      if (fakeHelpInertia == null) {
        break missingId;
      }

      id = R.id.fake_help_stop;
      View fakeHelpStop = ViewFinder.find(rootView, R.id.fake_help_stop);
      if (fakeHelpStop == null) {
        break missingId;
      }

      id = R.id.fuel_toggle_sub_indexes;
      ImageView fuelToggleSubIndexes = (ImageView) ViewFinder.find(rootView, R.id.fuel_toggle_sub_indexes);
      if (fuelToggleSubIndexes == null) {
        break missingId;
      }

      // The guideline ids run guideline1, guideline11, guideline12, guideline2, guideline3,
      // following string order rather than numeric order. With several guidelines missing, the one
      // reported is the first in that order.
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewFinder.find(rootView, R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = (Guideline) ViewFinder.find(rootView, R.id.guideline11);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = (Guideline) ViewFinder.find(rootView, R.id.guideline12);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewFinder.find(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewFinder.find(rootView, R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.help_fake_brake_pads;
      View helpFakeBrakePads = ViewFinder.find(rootView, R.id.help_fake_brake_pads);
      if (helpFakeBrakePads == null) {
        break missingId;
      }

      id = R.id.help_fake_fuel;
      View helpFakeFuel = ViewFinder.find(rootView, R.id.help_fake_fuel);
      if (helpFakeFuel == null) {
        break missingId;
      }

      id = R.id.help_fake_index_tires;
      View helpFakeIndexTires = ViewFinder.find(rootView, R.id.help_fake_index_tires);
      if (helpFakeIndexTires == null) {
        break missingId;
      }

      id = R.id.help_fake_safe_drive;
      View helpFakeSafeDrive = ViewFinder.find(rootView, R.id.help_fake_safe_drive);
      if (helpFakeSafeDrive == null) {
        break missingId;
      }

      id = R.id.help_fake_vehicle;
      View helpFakeVehicle = ViewFinder.find(rootView, R.id.help_fake_vehicle);
      if (helpFakeVehicle == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewFinder.find(rootView, R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) ViewFinder.find(rootView, R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewFinder.find(rootView, R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = (ImageView) ViewFinder.find(rootView, R.id.imageView7);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.index_acc_label;
      TextView indexAccLabel = (TextView) ViewFinder.find(rootView, R.id.index_acc_label);
      if (indexAccLabel == null) {
        break missingId;
      }

      id = R.id.index_acc_value;
      TextView indexAccValue = (TextView) ViewFinder.find(rootView, R.id.index_acc_value);
      if (indexAccValue == null) {
        break missingId;
      }

      id = R.id.index_brake_pads_label;
      TextView indexBrakePadsLabel = (TextView) ViewFinder.find(rootView, R.id.index_brake_pads_label);
      if (indexBrakePadsLabel == null) {
        break missingId;
      }

      id = R.id.index_brake_pads_value;
      TextView indexBrakePadsValue = (TextView) ViewFinder.find(rootView, R.id.index_brake_pads_value);
      if (indexBrakePadsValue == null) {
        break missingId;
      }

      id = R.id.index_dec_label;
      TextView indexDecLabel = (TextView) ViewFinder.find(rootView, R.id.index_dec_label);
      if (indexDecLabel == null) {
        break missingId;
      }

      id = R.id.index_dec_value;
      TextView indexDecValue = (TextView) ViewFinder.find(rootView, R.id.index_dec_value);
      if (indexDecValue == null) {
        break missingId;
      }

      id = R.id.index_engine_label;
      TextView indexEngineLabel = (TextView) ViewFinder.find(rootView, R.id.index_engine_label);
      if (indexEngineLabel == null) {
        break missingId;
      }

      id = R.id.index_engine_value;
      TextView indexEngineValue = (TextView) ViewFinder.find(rootView, R.id.index_engine_value);
      if (indexEngineValue == null) {
        break missingId;
      }

      id = R.id.index_fuel;
      // ImageView cast, unlike the TextView lookups around it. A TextView under R.id.index_fuel
      // would throw ClassCastException here.
      ImageView indexFuel = (ImageView) ViewFinder.find(rootView, R.id.index_fuel);
      if (indexFuel == null) {
        break missingId;
      }

      id = R.id.index_fuel_label;
      TextView indexFuelLabel = (TextView) ViewFinder.find(rootView, R.id.index_fuel_label);
      if (indexFuelLabel == null) {
        break missingId;
      }

      id = R.id.index_fuel_value;
      TextView indexFuelValue = (TextView) ViewFinder.find(rootView, R.id.index_fuel_value);
      if (indexFuelValue == null) {
        break missingId;
      }

      id = R.id.index_inertia_label;
      TextView indexInertiaLabel = (TextView) ViewFinder.find(rootView, R.id.index_inertia_label);
      if (indexInertiaLabel == null) {
        break missingId;
      }

      id = R.id.index_inertia_value;
      TextView indexInertiaValue = (TextView) ViewFinder.find(rootView, R.id.index_inertia_value);
      if (indexInertiaValue == null) {
        break missingId;
      }

      id = R.id.index_safety;
      ImageView indexSafety = (ImageView) ViewFinder.find(rootView, R.id.index_safety);
      if (indexSafety == null) {
        break missingId;
      }

      id = R.id.index_safety_label;
      TextView indexSafetyLabel = (TextView) ViewFinder.find(rootView, R.id.index_safety_label);
      if (indexSafetyLabel == null) {
        break missingId;
      }

      id = R.id.index_safety_value;
      TextView indexSafetyValue = (TextView) ViewFinder.find(rootView, R.id.index_safety_value);
      if (indexSafetyValue == null) {
        break missingId;
      }

      id = R.id.index_stop_label;
      TextView indexStopLabel = (TextView) ViewFinder.find(rootView, R.id.index_stop_label);
      if (indexStopLabel == null) {
        break missingId;
      }

      id = R.id.index_stop_value;
      TextView indexStopValue = (TextView) ViewFinder.find(rootView, R.id.index_stop_value);
      if (indexStopValue == null) {
        break missingId;
      }

      id = R.id.index_tires_label;
      TextView indexTiresLabel = (TextView) ViewFinder.find(rootView, R.id.index_tires_label);
      if (indexTiresLabel == null) {
        break missingId;
      }

      id = R.id.index_tires_value;
      TextView indexTiresValue = (TextView) ViewFinder.find(rootView, R.id.index_tires_value);
      if (indexTiresValue == null) {
        break missingId;
      }

      id = R.id.index_vehicle;
      ImageView indexVehicle = (ImageView) ViewFinder.find(rootView, R.id.index_vehicle);
      if (indexVehicle == null) {
        break missingId;
      }

      id = R.id.index_vehicle_label;
      TextView indexVehicleLabel = (TextView) ViewFinder.find(rootView, R.id.index_vehicle_label);
      if (indexVehicleLabel == null) {
        break missingId;
      }

      id = R.id.index_vehicle_value;
      TextView indexVehicleValue = (TextView) ViewFinder.find(rootView, R.id.index_vehicle_value);
      if (indexVehicleValue == null) {
        break missingId;
      }

      id = R.id.last_mission_container;
      // Cast to ScrollView. A different container type under R.id.last_mission_container fails the
      // cast before any null check.
      ScrollView lastMissionContainer = (ScrollView) ViewFinder.find(rootView, R.id.last_mission_container);
      if (lastMissionContainer == null) {
        break missingId;
      }

      id = R.id.last_mission_details;
      ConstraintLayout lastMissionDetails = (ConstraintLayout) ViewFinder.find(rootView, R.id.last_mission_details);
      if (lastMissionDetails == null) {
        break missingId;
      }

      id = R.id.malus_linear_layout;
      LinearLayout malusLinearLayout = (LinearLayout) ViewFinder.find(rootView, R.id.malus_linear_layout);
      if (malusLinearLayout == null) {
        break missingId;
      }

      id = R.id.no_events_label;
      TextView noEventsLabel = (TextView) ViewFinder.find(rootView, R.id.no_events_label);
      if (noEventsLabel == null) {
        break missingId;
      }

      id = R.id.s1;
      View s1 = ViewFinder.find(rootView, R.id.s1);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s2;
      View s2 = ViewFinder.find(rootView, R.id.s2);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.s3;
      View s3 = ViewFinder.find(rootView, R.id.s3);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.s4;
      View s4 = ViewFinder.find(rootView, R.id.s4);
      if (s4 == null) {
        break missingId;
      }

      id = R.id.s5;
      View s5 = ViewFinder.find(rootView, R.id.s5);
      if (s5 == null) {
        break missingId;
      }

      id = R.id.score_based_on;
      AppCompatTextView scoreBasedOn = (AppCompatTextView) ViewFinder.find(rootView, R.id.score_based_on);
      if (scoreBasedOn == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ViewFinder.find(rootView, R.id.space1);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) ViewFinder.find(rootView, R.id.space2);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = (Space) ViewFinder.find(rootView, R.id.space3);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = (Space) ViewFinder.find(rootView, R.id.space4);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space5;
      Space space5 = (Space) ViewFinder.find(rootView, R.id.space5);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.space6;
      Space space6 = (Space) ViewFinder.find(rootView, R.id.space6);
      if (space6 == null) {
        break missingId;
      }

      id = R.id.space_v1;
      Space spaceV1 = (Space) ViewFinder.find(rootView, R.id.space_v1);
      if (spaceV1 == null) {
        break missingId;
      }

      id = R.id.space_v2;
      Space spaceV2 = (Space) ViewFinder.find(rootView, R.id.space_v2);
      if (spaceV2 == null) {
        break missingId;
      }

      id = R.id.start_date;
      AppCompatTextView startDate = (AppCompatTextView) ViewFinder.find(rootView, R.id.start_date);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.sub_indexes_group;
      // EwaGroup cast. As with the other two groups, an element of another type under this id
      // throws instead of being reported as missing.
      EwaGroup subIndexesGroup = (EwaGroup) ViewFinder.find(rootView, R.id.sub_indexes_group);
      if (subIndexesGroup == null) {
        break missingId;
      }

      id = R.id.sv1;
      View sv1 = ViewFinder.find(rootView, R.id.sv1);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.sv2;
      View sv2 = ViewFinder.find(rootView, R.id.sv2);
      if (sv2 == null) {
        break missingId;
      }

      id = R.id.vehicle_sub_indexes_group;
      EwaGroup vehicleSubIndexesGroup = (EwaGroup) ViewFinder.find(rootView, R.id.vehicle_sub_indexes_group);
      if (vehicleSubIndexesGroup == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every local is non-null and control reaches the
      // constructor call.
      id = R.id.vehicle_toggle_sub_indexes;
      ImageView vehicleToggleSubIndexes = (ImageView) ViewFinder.find(rootView, R.id.vehicle_toggle_sub_indexes);
      if (vehicleToggleSubIndexes == null) {
        break missingId;
      }

      // The root itself is cast only here, after all child lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only when every child was found.
      return new DseHistoryBinding((ConstraintLayout) rootView, bonusLinearLayout, compactGl,
          compactGl2, compactGl3, consumption, decSubSubIndexesGroup, endDate, errorMsg,
          eventsTitle, fakeHelpAcceleration, fakeHelpDeceleration, fakeHelpEngine, fakeHelpInertia,
          fakeHelpStop, fuelToggleSubIndexes, guideline1, guideline11, guideline12, guideline2,
          guideline3, helpFakeBrakePads, helpFakeFuel, helpFakeIndexTires, helpFakeSafeDrive,
          helpFakeVehicle, imageView3, imageView5, imageView6, imageView7, indexAccLabel,
          indexAccValue, indexBrakePadsLabel, indexBrakePadsValue, indexDecLabel, indexDecValue,
          indexEngineLabel, indexEngineValue, indexFuel, indexFuelLabel, indexFuelValue,
          indexInertiaLabel, indexInertiaValue, indexSafety, indexSafetyLabel, indexSafetyValue,
          indexStopLabel, indexStopValue, indexTiresLabel, indexTiresValue, indexVehicle,
          indexVehicleLabel, indexVehicleValue, lastMissionContainer, lastMissionDetails,
          malusLinearLayout, noEventsLabel, s1, s2, s3, s4, s5, scoreBasedOn, space1, space2, space3,
          space4, space5, space6, spaceV1, spaceV2, startDate, subIndexesGroup, sv1, sv2,
          vehicleSubIndexesGroup, vehicleToggleSubIndexes);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message names the view instead of giving an opaque integer.
    // It throws Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several are absent, because the block stops
    // at the first null lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
