/*
 * Fills in a driving-score history screen from one engine output and an error state, both observed
 * from a view model. onCreate obtains the view model, onCreateView inflates the binding and wires
 * the expand and collapse toggles, and onViewCreated starts observing. Each output emission runs
 * showSummary, which writes dates, consumption, distance and duration, the scores and their
 * colours or icons, and rebuilds the bonus and malus event lists. Each error emission runs
 * showError, which switches between the mission container and an error message. Both observers
 * reach the views through the binding, so they must not run before onCreateView has set it.
 */
package meltaren.reply.eu.section_fragments.dse;

import app.units.FuelEfficiencyUnit;
import app.units.LengthUnit;
import app.units.MassEfficiencyUnit;
import app.units.MeasureUnitPrefs;
import app.units.MeasureValue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.DseHistoryBinding;
import app.ui2.BaseHistoryFragment;
import app.ui2.ExpandCollapseClickListener;

import com.dorvera.easyway.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import meltaren.reply.eu.enums.DSEIndexes;
import meltaren.reply.eu.enums.dse.Error;
import meltaren.reply.eu.enums.dse.NotificationText;
import meltaren.reply.eu.models.dse.EngineOutput;
import meltaren.reply.eu.models.dse.Score;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.help.utils.DateTimeUtils;
import meltaren.reply.eu.view_models.dse.HistoryViewModel;
import meltaren.reply.eu.widgets.EwaGroup;

import ui.attrs.ThemeUtils;

import viewgroups.ViewGroupUtils;

import views.ViewFactoryKt;

public final class DSEHistoryFragment extends BaseHistoryFragment {
    /**
     * Set once in onCreateView; every view access goes through getBinding, which throws while this
     * is still null.
     */
    private DseHistoryBinding binding;

    /**
     * Re-renders the whole summary on every emission, including a null one, which showSummary
     * draws as placeholder dashes.
     */
    @SuppressLint("SetTextI18n")
    private final Observer<EngineOutput> engineOutputObserver = output -> showSummary(this, output);

    /**
     * A null error is handled by showError as Error.NONE, so the mission views are shown again.
     */
    private final Observer<Error> errorObserver = error -> showError(this, error);

    /**
     * Static accessor that lets the local callback class in onCreateView read the private binding
     * of its enclosing fragment.
     */
    public static final /* synthetic */ DseHistoryBinding bindingOf(DSEHistoryFragment historyFragment) {
        return historyFragment.getBinding();
    }

    /**
     * Toggles between the last-mission container and the error message. Each error branch hides
     * the container's children one by one as well as the container itself, which is why the NONE
     * branch makes every child visible again before showing the container.
     */
    private static final void showError(DSEHistoryFragment dseHistoryFragment, Error error) {
        Error error2;
        // Null is mapped to NONE so that the switch below never receives null.
        if (error != null) {
            error2 = error;
        } else {
            error2 = Error.NONE;
        }
        // Stays null when the fragment has no context, in which case the error text is cleared
        // rather than filled.
        String str = null;
        switch (error2) {
            // No error: show the mission data, including every child, and remove the message from
            // layout.
            case NONE:
                ScrollView scrollView = dseHistoryFragment.getBinding().lastMissionContainer;
                for (Iterator<View> iterator = ViewGroupUtils.getChildren(scrollView).iterator(); iterator.hasNext();) {
                    View view0 = iterator.next();
                    AppUtilsKt.setVisible(view0);
                }
                AppUtilsKt.setVisible(scrollView);
                AppCompatTextView appCompatTextView = dseHistoryFragment.getBinding().errorMsg;
                AppUtilsKt.setGone(appCompatTextView);
                return;
            // No stored mission: hide the data and show the missing-trips message.
            case LAST_MISSION_NOT_AVAILABLE:
                ScrollView scrollView2 = dseHistoryFragment.getBinding().lastMissionContainer;
                for (Iterator<View> iterator = ViewGroupUtils.getChildren(scrollView2).iterator(); iterator.hasNext();) {
                    View view = iterator.next();
                    AppUtilsKt.setGone(view);
                }
                ScrollView scrollView3 = dseHistoryFragment.getBinding().lastMissionContainer;
                AppUtilsKt.setGone(scrollView3);
                TextView textView = dseHistoryFragment.getBinding().errorMsg;
                Context context = dseHistoryFragment.getContext();
                if (context != null) {
                    str = context.getString(R.string.history_missing_trips);
                }
                textView.setText(str);
                AppCompatTextView appCompatTextView2 = dseHistoryFragment.getBinding().errorMsg;
                AppUtilsKt.setVisible(appCompatTextView2);
                return;
            // These two errors share the generic fetch-error message.
            case DSE_APP_NOT_AVAILABLE:
            case PCM_NOT_CONNECTED:
                ScrollView scrollView4 = dseHistoryFragment.getBinding().lastMissionContainer;
                for (Iterator<View> iterator = ViewGroupUtils.getChildren(scrollView4).iterator(); iterator.hasNext();) {
                    View view2 = iterator.next();
                    AppUtilsKt.setGone(view2);
                }
                ScrollView scrollView5 = dseHistoryFragment.getBinding().lastMissionContainer;
                AppUtilsKt.setGone(scrollView5);
                TextView textView2 = dseHistoryFragment.getBinding().errorMsg;
                Context context2 = dseHistoryFragment.getContext();
                if (context2 != null) {
                    str = context2.getString(R.string.history_fetch_error);
                }
                textView2.setText(str);
                AppCompatTextView appCompatTextView3 = dseHistoryFragment.getBinding().errorMsg;
                AppUtilsKt.setVisible(appCompatTextView3);
                return;
            // Any other error value leaves the current visibility unchanged.
            default:
                return;
        }
    }

    /**
     * Throws NullPointerException when called before onCreateView has assigned the binding.
     */
    private final DseHistoryBinding getBinding() {
        DseHistoryBinding fragmentDseHistoryBinding = this.binding;
        if (fragmentDseHistoryBinding == null) {
            throw new NullPointerException();
        }
        return fragmentDseHistoryBinding;
    }

    /**
     * Renders one engine output into the summary views; a null output gives "--" for every value
     * and -1 for every score. Text parts that need a context are set to null when the fragment has
     * none, but building the event rows further down throws NullPointerException in that case. The
     * score thresholds 34, 74 and 100 are passed the same way to every icon and colour call.
     */
    private static final void showSummary(DSEHistoryFragment dseHistoryFragment, EngineOutput engineOutput) {
        TextView textView = dseHistoryFragment.getBinding().startDate;
        // The stored start time is in seconds and is multiplied by 1000 to give milliseconds; for
        // example 1,000 seconds becomes 1,000,000 ms before formatting.
        Context context = dseHistoryFragment.getContext();
        // A start date of 946681200 is treated as not set
        textView.setText(context == null ? null
                : AppUtilsKt.getFormattedString(context, R.string.history_summary_start,
                        engineOutput != null && engineOutput.getStartDate() != 946681200L
                                ? DateTimeUtils.Companion.formatDateTimeMillis(1000 * engineOutput.getStartDate(), 3, 3)
                                : "--"));
        // The end date is scaled from seconds to milliseconds the same way, but it is formatted
        // whenever an output exists, without the start date's not-set check.
        TextView textView2 = dseHistoryFragment.getBinding().endDate;
        Context context2 = dseHistoryFragment.getContext();
        String endSummary;
        if (context2 == null) {
            endSummary = null;
        } else {
            String endDate;
            if (engineOutput != null) {
                endDate = DateTimeUtils.Companion.formatDateTimeMillis(engineOutput.getEndDate() * 1000, 3, 3);
            } else {
                endDate = "--";
            }
            endSummary = AppUtilsKt.getFormattedString(context2, R.string.history_summary_end, endDate);
        }
        textView2.setText(endSummary);
        TextView consumptionText = dseHistoryFragment.getBinding().consumption;
        String consumption;
        // Consumption is only shown when the estimate passes the helper's positive-number check;
        // otherwise "--" is used, even when there is no context.
        if (engineOutput != null && AppUtilsKt.isPositiveNumberDefault$default(Float.valueOf(engineOutput.getEstimatedConsumption()), false, 1, null)) {
            if (engineOutput.isDiesel()) {
                // Diesel values are taken as litres per 100 km, all others as kilograms per 100
                // km. Each is rounded to one decimal and then converted to the user's preferred
                // unit before formatting.
                MeasureValue measureValue = new MeasureValue<>(engineOutput.getEstimatedConsumption(), FuelEfficiencyUnit.LiterPerHundredKilometers);
                measureValue.setDecimals(1);
                Context context3 = dseHistoryFragment.getContext();
                if (context3 != null) {
                    consumption = AppUtilsKt.getFormattedString(context3, R.string.history_summary_consumption_diesel,
                            MeasureUnitPrefs.INSTANCE.convertToPreferred(measureValue).toString());
                } else {
                    consumption = null;
                }
            } else {
                MeasureValue measureValue2 = new MeasureValue<>(engineOutput.getEstimatedConsumption(), MassEfficiencyUnit.KilogramsPerHundredKilometers);
                measureValue2.setDecimals(1);
                Context context4 = dseHistoryFragment.getContext();
                if (context4 != null) {
                    consumption = AppUtilsKt.getFormattedString(context4, R.string.history_summary_consumption_gas,
                            MeasureUnitPrefs.INSTANCE.convertToPreferred(measureValue2).toString());
                } else {
                    consumption = null;
                }
            }
        } else {
            consumption = "--";
        }
        consumptionText.setText(consumption);
        // Combines the trip distance and the trip duration into one "score based on" line.
        TextView textView3 = dseHistoryFragment.getBinding().scoreBasedOn;
        Context context5 = dseHistoryFragment.getContext();
        String scoreBasedOn;
        if (context5 == null) {
            scoreBasedOn = null;
        } else {
            String distance;
            if (engineOutput != null) {
                // Distance arrives in metres and is converted to kilometres before the
                // preferred-unit conversion; for example 12345 m becomes 12.345 km, shown with one
                // decimal.
                MeasureValue convertTo = new MeasureValue<>(engineOutput.getDistance(), LengthUnit.Meter).convertTo(LengthUnit.Kilometer);
                convertTo.setDecimals(1);
                distance = MeasureUnitPrefs.INSTANCE.convertToPreferred(convertTo).toString();
                if (distance == null) {
                    distance = "--";
                }
            } else {
                distance = "--";
            }
            // Duration is hidden behind "--" whenever the start date is the not-set value, so that
            // a trip without a real start shows no time.
            Object duration = engineOutput != null && engineOutput.getStartDate() != 946681200L
                    ? DateTimeUtils.Companion.formatDuration(engineOutput.getTime())
                    : "--";
            scoreBasedOn = AppUtilsKt.getFormattedString(context5, R.string.history_summary_score_based_on, distance, duration);
        }
        textView3.setText(scoreBasedOn);
        Score fuelTotal;
        // A missing output or missing score becomes -1, which getScoreColor paints white and
        // getIndexIcon maps to the neutral icon.
        int value = engineOutput != null && (fuelTotal = engineOutput.getFuelTotal()) != null ? fuelTotal.getValue() : -1;
        dseHistoryFragment.getBinding().indexFuelValue.setText(formatScore(Integer.valueOf(value)));
        ImageView imageView = dseHistoryFragment.getBinding().indexFuel;
        Context context6 = dseHistoryFragment.getContext();
        // The three total scores (fuel, vehicle, safety) drive an icon; the sub-scores below only
        // drive a text colour.
        imageView.setImageDrawable(context6 == null ? null : ThemeUtils.getDrawable(context6, getIndexIcon(34, 74, 100, DSEIndexes.FUEL, value)));
        Score fuelAcceleration;
        int value2 = engineOutput != null && (fuelAcceleration = engineOutput.getFuelAcceleration()) != null ? fuelAcceleration.getValue() : -1;
        TextView textView4 = dseHistoryFragment.getBinding().indexAccValue;
        textView4.setText(formatScore(Integer.valueOf(value2)));
        // With the limits 34, 74 and 100, a score of 20 is red, 50 is white and 80 is green.
        textView4.setTextColor(getScoreColor(34, 74, 100, value2));
        Score fuelDecelerationTotal;
        int value3 = engineOutput != null && (fuelDecelerationTotal = engineOutput.getFuelDecelerationTotal()) != null ? fuelDecelerationTotal.getValue() : -1;
        TextView textView5 = dseHistoryFragment.getBinding().indexDecValue;
        textView5.setText(formatScore(Integer.valueOf(value3)));
        textView5.setTextColor(getScoreColor(34, 74, 100, value3));
        Score fuelDecelerationInertia;
        int value4 = engineOutput != null && (fuelDecelerationInertia = engineOutput.getFuelDecelerationInertia()) != null ? fuelDecelerationInertia.getValue() : -1;
        TextView textView6 = dseHistoryFragment.getBinding().indexInertiaValue;
        textView6.setText(formatScore(Integer.valueOf(value4)));
        textView6.setTextColor(getScoreColor(34, 74, 100, value4));
        Score fuelDecelerationStop;
        int value5 = engineOutput != null && (fuelDecelerationStop = engineOutput.getFuelDecelerationStop()) != null ? fuelDecelerationStop.getValue() : -1;
        TextView textView7 = dseHistoryFragment.getBinding().indexStopValue;
        textView7.setText(formatScore(Integer.valueOf(value5)));
        textView7.setTextColor(getScoreColor(34, 74, 100, value5));
        Score fuelEngine;
        int value6 = engineOutput != null && (fuelEngine = engineOutput.getFuelEngine()) != null ? fuelEngine.getValue() : -1;
        TextView textView8 = dseHistoryFragment.getBinding().indexEngineValue;
        textView8.setText(formatScore(Integer.valueOf(value6)));
        textView8.setTextColor(getScoreColor(34, 74, 100, value6));
        Score vehicleTotal;
        int value7 = engineOutput != null && (vehicleTotal = engineOutput.getVehicleTotal()) != null ? vehicleTotal.getValue() : -1;
        dseHistoryFragment.getBinding().indexVehicleValue.setText(formatScore(Integer.valueOf(value7)));
        ImageView imageView2 = dseHistoryFragment.getBinding().indexVehicle;
        Context context7 = dseHistoryFragment.getContext();
        imageView2.setImageDrawable(context7 == null ? null : ThemeUtils.getDrawable(context7, getIndexIcon(34, 74, 100, DSEIndexes.VEHICLE, value7)));
        Score vehicleBrake;
        int value8 = engineOutput != null && (vehicleBrake = engineOutput.getVehicleBrake()) != null ? vehicleBrake.getValue() : -1;
        TextView textView9 = dseHistoryFragment.getBinding().indexBrakePadsValue;
        textView9.setText(formatScore(Integer.valueOf(value8)));
        textView9.setTextColor(getScoreColor(34, 74, 100, value8));
        Score vehicleTire;
        int value9 = engineOutput != null && (vehicleTire = engineOutput.getVehicleTire()) != null ? vehicleTire.getValue() : -1;
        TextView textView10 = dseHistoryFragment.getBinding().indexTiresValue;
        textView10.setText(formatScore(Integer.valueOf(value9)));
        textView10.setTextColor(getScoreColor(34, 74, 100, value9));
        Score safetyTotal;
        int value10 = engineOutput != null && (safetyTotal = engineOutput.getSafetyTotal()) != null ? safetyTotal.getValue() : -1;
        dseHistoryFragment.getBinding().indexSafetyValue.setText(formatScore(Integer.valueOf(value10)));
        ImageView imageView3 = dseHistoryFragment.getBinding().indexSafety;
        Context context8 = dseHistoryFragment.getContext();
        imageView3.setImageDrawable(context8 == null ? null : ThemeUtils.getDrawable(context8, getIndexIcon(34, 74, 100, DSEIndexes.SAFETY, value10)));
        // Rows and their dividers are collected first and only attached after both target layouts
        // have been cleared.
        ArrayList<View> bonusViews = new ArrayList<>();
        ArrayList<View> malusViews = new ArrayList<>();
        // Unlike the text fields above, the event list requires a context and throws
        // NullPointerException without one.
        Context context9 = dseHistoryFragment.getContext();
        if (context9 == null) {
            throw new NullPointerException();
        }
        Drawable thumbUp = ThemeUtils.getDrawable(context9, R.drawable.ic_thumb_up);
        Context context10 = dseHistoryFragment.getContext();
        if (context10 == null) {
            throw new NullPointerException();
        }
        Drawable thumbDown = ThemeUtils.getDrawable(context10, R.drawable.ic_thumb_down);
        Pair fonts;
        // Both fonts are loaded together; if either is missing, both become null and the rows
        // below keep their default typeface.
        try {
            fonts = TuplesKt.to(ResourcesCompat.getFont(dseHistoryFragment.getBinding().getRoot().getContext(), R.font.open_sans_bold),
                    ResourcesCompat.getFont(dseHistoryFragment.getBinding().getRoot().getContext(), R.font.open_sans_regular));
        } catch (Resources.NotFoundException notFoundException) {
            fonts = TuplesKt.to(null, null);
        }
        Typeface boldTypeface = (Typeface) fonts.component1();
        Typeface regularTypeface = (Typeface) fonts.component2();
        if (engineOutput != null) {
            Iterable<?> notificationCounters = engineOutput.getNotificationCounters();
            if (notificationCounters != null) {
                int index = 0;
                // The position of each counter in the list is its notification index, so index
                // must advance for every counter, including those that are skipped.
                for (Object counter : notificationCounters) {
                    int nextIndex = index + 1;
                    // Only counters above zero produce a row, and only when the notification for
                    // that index is not flagged as ignored.
                    int count = ((Number) counter).intValue();
                    if (count > 0) {
                        NotificationText.Companion companion = NotificationText.Companion;
                        if (!companion.fromIndex(index).isToIgnore()) {
                            NotificationText notificationText = companion.fromIndex(index);
                            ConstraintLayout root = dseHistoryFragment.getBinding().getRoot();

                            // Each row is a horizontal layout whose weights sum to 1.0: the label
                            // takes 0.9 of the width and the count takes 0.1.
                            LinearLayout linearLayout = new LinearLayout(ViewFactoryKt.wrapContextIfNeeded(root.getContext(), 0));
                            linearLayout.setId(-1);
                            linearLayout.setWeightSum(1.0f);
                            Context layoutContext = linearLayout.getContext();
                            View labelView = ViewFactoryKt.getViewFactory(layoutContext).createView(TextView.class, ViewFactoryKt.wrapContextIfNeeded(layoutContext, 0));
                            labelView.setId(-1);
                            TextView textView11 = (TextView) labelView;
                            textView11.setText(AppUtilsKt.getAppString(notificationText.getResId()));
                            textView11.setTextColor(AppUtilsKt.getAppColor(R.color.white));
                            if (regularTypeface != null) {
                                textView11.setTypeface(regularTypeface);
                            }
                            textView11.setMaxLines(1);
                            textView11.setSingleLine();
                            textView11.setEllipsize(TextUtils.TruncateAt.END);
                            // Positive notifications get the thumb-up icon on the left of the
                            // label, and negative ones get the thumb-down icon.
                            textView11.setCompoundDrawablesWithIntrinsicBounds(notificationText.isGood() ? thumbUp : thumbDown, (Drawable) null, (Drawable) null, (Drawable) null);
                            textView11.setCompoundDrawablePadding((int) textView11.getContext().getResources().getDimension(R.dimen.padding_l));
                            textView11.setTextSize(0, textView11.getContext().getResources().getDimension(R.dimen.dse_history_maneuvers_size));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                            // Width 0 combined with a weight lets the layout split the row width
                            // by weight, rather than by each view's content.
                            layoutParams.width = 0;
                            layoutParams.height = -2;
                            layoutParams.weight = 0.9f;
                            linearLayout.addView(textView11, layoutParams);
                            Context layoutContext2 = linearLayout.getContext();
                            View countView = ViewFactoryKt.getViewFactory(layoutContext2).createView(TextView.class, ViewFactoryKt.wrapContextIfNeeded(layoutContext2, 0));
                            countView.setId(-1);
                            TextView textView12 = (TextView) countView;
                            textView12.setText(String.valueOf(count));
                            textView12.setTextColor(AppUtilsKt.getAppColor(R.color.white));
                            textView12.setMaxLines(1);
                            textView12.setSingleLine();
                            textView12.setGravity(8388613);
                            if (boldTypeface != null) {
                                textView12.setTypeface(boldTypeface);
                            }
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                            layoutParams2.width = 0;
                            layoutParams2.height = -2;
                            layoutParams2.weight = 0.1f;
                            linearLayout.addView(textView12, layoutParams2);
                            // Thin divider placed after each row; it goes into the same list as
                            // its row, so rows and dividers alternate.
                            View view = new View(dseHistoryFragment.getBinding().getRoot().getContext());
                            view.setBackgroundColor(AppUtilsKt.getAppColor(R.color.almostInvisible));
                            // isGood decides both the icon and the list: good notifications go
                            // under bonus and the rest under malus.
                            if (notificationText.isGood()) {
                                bonusViews.add(linearLayout);
                                bonusViews.add(view);
                            } else {
                                malusViews.add(linearLayout);
                                malusViews.add(view);
                            }
                        }
                    }
                    index = nextIndex;
                }
            }
        }
        // Rows use full width and wrap their height.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        Context context12 = dseHistoryFragment.getContext();
        if (context12 == null) {
            throw new NullPointerException();
        }
        int dimensionPixelSize = context12.getResources().getDimensionPixelSize(R.dimen.padding_min);
        // Dividers are full width, padding_min tall, with padding_sm above and below.
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, dimensionPixelSize);
        Context context13 = dseHistoryFragment.getContext();
        if (context13 == null) {
            throw new NullPointerException();
        }
        layoutParams4.topMargin = context13.getResources().getDimensionPixelSize(R.dimen.padding_sm);
        Context context14 = dseHistoryFragment.getContext();
        if (context14 == null) {
            throw new NullPointerException();
        }
        layoutParams4.bottomMargin = context14.getResources().getDimensionPixelSize(R.dimen.padding_sm);
        // Clearing both layouts first keeps a repeated emission from appending duplicate rows.
        dseHistoryFragment.getBinding().bonusLinearLayout.removeAllViews();
        dseHistoryFragment.getBinding().malusLinearLayout.removeAllViews();
        for (View view2 : bonusViews) {
            ViewGroup bonusLayout = dseHistoryFragment.getBinding().bonusLinearLayout;
            // Rows and dividers are told apart by type: LinearLayout children get the row
            // parameters and plain views get the divider parameters.
            bonusLayout.addView(view2, view2 instanceof LinearLayout ? layoutParams3 : layoutParams4);
        }
        for (View view3 : malusViews) {
            ViewGroup malusLayout = dseHistoryFragment.getBinding().malusLinearLayout;
            malusLayout.addView(view3, view3 instanceof LinearLayout ? layoutParams3 : layoutParams4);
        }
        boolean hasEvents;
        // Events exist when either list is non-empty; for example one bonus row and no malus rows
        // still counts.
        if (!(!bonusViews.isEmpty()) && !(!malusViews.isEmpty())) {
            hasEvents = false;
        } else {
            hasEvents = true;
        }
        // Only hides the no-events label; nothing in this method makes it visible.
        if (hasEvents) {
            TextView textView13 = dseHistoryFragment.getBinding().noEventsLabel;
            AppUtilsKt.setGone(textView13);
        }
    }

    /**
     * Picks the icon for a total score. Negative scores, which mark a missing value, give the
     * neutral icon. Scores from 0 to redMax give the red icon, scores above whiteMax up to
     * greenMax give the green icon, and anything in between gives the neutral one. With 34, 74 and
     * 100, a score of 34 is red, 35 to 74 are neutral and 75 to 100 are green. An index other than
     * fuel, vehicle or safety throws IllegalArgumentException.
     */
    private static final int getIndexIcon(int redMax, int whiteMax, int greenMax, DSEIndexes dseIndexes, int score) {
        if (score < 0) {
            switch (dseIndexes) {
                case FUEL:
                    return R.drawable.ic_fuel_pump;
                case VEHICLE:
                    return R.drawable.ic_vehicle_white;
                case SAFETY:
                    return R.drawable.ic_safety_white;
                default:
                    throw new IllegalArgumentException("Wrong index");
            }
        } else if (score <= redMax) {
            switch (dseIndexes) {
                case FUEL:
                    return R.drawable.ic_fuel_pump_red;
                case VEHICLE:
                    return R.drawable.ic_vehicle_red;
                case SAFETY:
                    return R.drawable.ic_safety_red;
                default:
                    throw new IllegalArgumentException("Wrong index");
            }
        } else if (score > whiteMax) {
            if (score > greenMax) {
                Logger.error("Errora mapping score: " + score);
                return R.drawable.ic_fuel_pump;
            }
            switch (dseIndexes) {
                case FUEL:
                    return R.drawable.ic_fuel_pump_green;
                case VEHICLE:
                    return R.drawable.ic_vehicle_green;
                case SAFETY:
                    return R.drawable.ic_safety_green;
                default:
                    throw new IllegalArgumentException("Wrong index");
            }
        } else {
            switch (dseIndexes) {
                case FUEL:
                    return R.drawable.ic_fuel_pump;
                case VEHICLE:
                    return R.drawable.ic_vehicle_white;
                case SAFETY:
                    return R.drawable.ic_safety_white;
                default:
                    throw new IllegalArgumentException("Wrong index");
            }
        }
    }

    /**
     * Returns the score as decimal text, or "--" when it is null or the helper's positive-number
     * check rejects it.
     */
    private static final String formatScore(Integer num) {
        String str;
        if (num != null) {
            if (!AppUtilsKt.isPositiveNumberDefault$default(num.intValue(), false, 1, null)) {
                num = null;
            }
            if (num != null && (str = num.toString()) != null) {
                return str;
            }
        }
        return "--";
    }

    /**
     * Text colour for a sub-score: red from 0 to redMax, green above whiteMax up to greenMax, and
     * white otherwise. White therefore also covers negative and out-of-range scores; with 34, 74
     * and 100, both -1 and 120 come out white.
     */
    private static final int getScoreColor(int redMax, int whiteMax, int greenMax, int score) {
        int appColor;
        boolean isRed;
        // A negative score is excluded from red here, so a missing score never shows as a bad one.
        if (score < 0 || score > redMax) {
            isRed = false;
        } else {
            isRed = true;
        }
        if (isRed) {
            appColor = AppUtilsKt.getAppColor(R.color.red);
        } else if (score <= whiteMax || score < 0 || score > greenMax) {
            appColor = AppUtilsKt.getAppColor(R.color.white);
        } else {
            appColor = AppUtilsKt.getAppColor(R.color.green);
        }
        return appColor;
    }

    /**
     * Observers are bound to the view lifecycle, so they stop when the view is destroyed and no
     * callback can reach a stale binding.
     */
    private final void observeViewModel() {
        ((HistoryViewModel) getViewModel()).getOutputState().observe(getViewLifecycleOwner(), engineOutputObserver);
        ((HistoryViewModel) getViewModel()).getErrorState().observe(getViewLifecycleOwner(), errorObserver);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is scoped to this fragment and must be set here, before onViewCreated
        // subscribes to it.
        setViewModel(new ViewModelProvider(this).get(HistoryViewModel.class));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Not attached to the parent, because the fragment returns the root view itself.
        this.binding = DseHistoryBinding.inflate(layoutInflater, viewGroup, false);
        ImageView imageView = getBinding().fuelToggleSubIndexes;
        Object imageViewHandler = ExpandCollapseClickListener.ToggleIcons;
        EwaGroup ewaGroup = getBinding().subIndexesGroup;

        // Collapses the deceleration sub-indexes when the sub-indexes group gets expanded
        final class CollapseDecSubIndexes extends Lambda implements Function1 {
            CollapseDecSubIndexes() {
                super(1);
            }

            /**
             * Generic entry point required by Function1: it unboxes the Boolean and returns Unit.
             */
            @Override
            public Object invoke(Object obj) {
                invoke(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * When the fuel sub-indexes expand, a visible deceleration sub-group is hidden, so it
             * always starts collapsed; collapsing leaves it alone.
             */
            public final void invoke(boolean expanded) {
                if (expanded) {
                    EwaGroup ewaGroup2 = DSEHistoryFragment.bindingOf(DSEHistoryFragment.this).decSubSubIndexesGroup;
                    if (AppUtilsKt.isVisible(ewaGroup2)) {
                        EwaGroup ewaGroup3 = DSEHistoryFragment.bindingOf(DSEHistoryFragment.this).decSubSubIndexesGroup;
                        AppUtilsKt.setGone(ewaGroup3);
                    }
                }
            }
        }
        // The fuel toggle icon expands or collapses the sub-index group and runs the callback
        // above on each change.
        imageView.setOnClickListener(new ExpandCollapseClickListener(ewaGroup, new CollapseDecSubIndexes()));
        // No callback is given.
        this.getBinding().vehicleToggleSubIndexes.setOnClickListener(new ExpandCollapseClickListener(this.getBinding().vehicleSubIndexesGroup, null));
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Called after super and after onCreateView, so the binding already exists when the first
        // values are delivered.
        observeViewModel();
    }
}
