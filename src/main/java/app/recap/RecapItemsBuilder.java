/*
 * Turns a DSE recap UI state into the ordered list of Groupie items for the recap screen.
 * buildItems is the only public method: it checks the vehicle connection and picks one of two
 * layouts, each built from shared private section builders. The model builders unbox nullable
 * scores, putting -99999 where a score is absent, before wrapping them in item models. Listeners
 * given to buildItems are forwarded unchanged to the items that use them, and the builder keeps no
 * state between calls.
 */
package app.recap;

import com.dorvera.easyway.R;


import fb.o_2;

import java.util.List;

import com.xwray.groupie.Item;

import rb.n_2;

import app.dse.recap2.AmbassadorPrizesItem;
import app.dse.recap2.EmptyTipsItem;
import app.dse.recap2.FidelityJoinItem;
import app.dse.recap2.FidelityLevelItem;
import app.dse.recap2.LastScoreItem;
import app.dse.recap2.LastTripItem;
import app.dse.recap2.PointsBalanceItem;
import app.dse.recap2.RealTimeItem;
import app.dse.recap2.RecapSectionHeaderItem;
import app.dse.recap2.TipItem;
import app.dse.recap2.WarningItem;

import app.dse.recap3.DseRecapLastScoreItemModel;
import app.dse.recap3.DseRecapLastTripItemModel;
import app.dse.recap3.DseRecapRealTimeItemModel;

import app.dse.usecase.DseRecapUiState;

import recaptypes.TripSectionType;
import recaptypes.WarningType;

import ui.spacing.SpaceItem;

import meltaren.reply.eu.enums.dse.recap_tips.DseRecapTip;
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus;
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus;
import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState;
import meltaren.reply.help.utils.AppUtilsKt;

public final class RecapItemsBuilder {
    public static final RecapItemsBuilder INSTANCE = new RecapItemsBuilder();

    private RecapItemsBuilder() {
    }

    /**
     * Layout for a locally connected vehicle. The real-time header and trend come first, then
     * consent warnings, tips and the fidelity section. It ends with the last-trip header, trip
     * scores, a large spacer and the last-score summary. This is the only layout that includes
     * consent warnings.
     */
    private final List<Item<?>> buildLocalItems(DseRecapUiState state, LastScoreItem.LastScoreListener lastScoreItemListener, FidelityJoinItem.JoinListener fidelityJoinItemListener, PointsBalanceItem.PointsBalanceListener pointsBalanceItemListener) {
        List<Item<?>> itemList = o_2.c();
        itemList.add(new RecapSectionHeaderItem(AppUtilsKt.getAppString(R.string.dse_recap_realtime), false, TripSectionType.RealTime));
        itemList.add(new RealTimeItem(INSTANCE.buildTrendItem(state)));
        itemList.addAll(INSTANCE.buildConsentItems(state));
        itemList.addAll(INSTANCE.buildTipsItems(state));
        itemList.addAll(INSTANCE.buildFidelityItems(state, fidelityJoinItemListener, pointsBalanceItemListener));
        itemList.add(new RecapSectionHeaderItem(AppUtilsKt.getAppString(R.string.dse_last_mission_section_title), false, TripSectionType.LastTrip));
        itemList.add(new LastTripItem(INSTANCE.buildScoreItem(state)));
        itemList.add(new SpaceItem(R.dimen.zero, R.dimen.padding_lg));
        itemList.add(new LastScoreItem(INSTANCE.buildSummaryItem(state), lastScoreItemListener));
        return o_2.a(itemList);
    }

    /**
     * Layout for any other connection state. The fidelity section and last-score summary come
     * first, then the last-trip section, then the real-time trend and tips.
     */
    private final List<Item<?>> buildRemoteItems(DseRecapUiState state, LastScoreItem.LastScoreListener lastScoreItemListener, FidelityJoinItem.JoinListener fidelityJoinItemListener, PointsBalanceItem.PointsBalanceListener pointsBalanceItemListener) {
        List<Item<?>> itemList = o_2.c();
        itemList.addAll(INSTANCE.buildFidelityItems(state, fidelityJoinItemListener, pointsBalanceItemListener));
        itemList.add(new SpaceItem(R.dimen.zero, R.dimen.padding_lg));
        itemList.add(new LastScoreItem(INSTANCE.buildSummaryItem(state), lastScoreItemListener));
        itemList.add(new RecapSectionHeaderItem(AppUtilsKt.getAppString(R.string.dse_last_mission_section_title), false, TripSectionType.LastTrip));
        itemList.add(new LastTripItem(INSTANCE.buildScoreItem(state)));
        itemList.add(new RecapSectionHeaderItem(AppUtilsKt.getAppString(R.string.dse_recap_realtime), false, TripSectionType.RealTime));
        itemList.add(new RealTimeItem(INSTANCE.buildTrendItem(state)));
        itemList.addAll(INSTANCE.buildTipsItems(state));
        return o_2.a(itemList);
    }

    /**
     * Tips section: the header is always added. Then it adds either a tip item and a small spacer
     * for each tip, or a single EmptyTipsItem when there are no tips. Example: two tips give
     * header, tip, spacer, tip, spacer before o_2.z is applied to the list.
     */
    private final List<Item<?>> buildTipsItems(DseRecapUiState state) {
        List<Item<?>> itemList = o_2.c();
        itemList.add(new RecapSectionHeaderItem(AppUtilsKt.getAppString(R.string.dse_recap_tips), false, TripSectionType.Tips));
        if (!state.getTips().isEmpty()) {
            for (DseRecapTip tip : state.getTips()) {
                itemList.add(new TipItem(tip));
                itemList.add(new SpaceItem(R.dimen.zero, R.dimen.padding_xs_sm));
            }
            o_2.z(itemList);
        } else {
            itemList.add(new EmptyTipsItem());
        }
        return o_2.a(itemList);
    }

    /**
     * Fidelity section, driven by the program's subscription status. Nothing is added, and an
     * empty list results, when the status object is null, its subscription status is null, or the
     * status matches neither case below.
     */
    private final List<Item<?>> buildFidelityItems(DseRecapUiState state, FidelityJoinItem.JoinListener fidelityJoinItemListener, PointsBalanceItem.PointsBalanceListener pointsBalanceItemListener) {
        List<Item<?>> itemList = o_2.c();
        FidelityProgramStatus fidelityProgramStatus = state.getFidelityProgramStatus();
        FidelityProgramSubscriptionStatus subscriptionStatus = null;
        if (fidelityProgramStatus != null) {
            subscriptionStatus = fidelityProgramStatus.getSubscriptionStatus();
        }
        if (subscriptionStatus != null) {
            switch (subscriptionStatus) {
                // Not subscribed: the fidelity header, followed by a join prompt wired to the join
                // listener.
                case NotSigned:
                    itemList.add(new RecapSectionHeaderItem(AppUtilsKt.getAppString(R.string.dse_recap_fidelity_level_title), true, TripSectionType.FidelityLevel));
                    itemList.add(new FidelityJoinItem(fidelityJoinItemListener));
                    break;
                // Subscribed: the header, the current level and a large spacer, then one of the
                // two items chosen below.
                case Signed:
                    itemList.add(new RecapSectionHeaderItem(AppUtilsKt.getAppString(R.string.dse_recap_fidelity_level_title), true, TripSectionType.FidelityLevel));
                    itemList.add(new FidelityLevelItem(state.getFidelityProgramProgress()));
                    itemList.add(new SpaceItem(R.dimen.zero, R.dimen.padding_lg));
                    // Below the top level, the points balance is shown with its listener; at the
                    // top level, the ambassador prizes item takes its place.
                    if (!state.getFidelityProgramProgress().isTopLevel()) {
                        itemList.add(new PointsBalanceItem(state.getFidelityProgramProgress(), pointsBalanceItemListener));
                        break;
                    } else {
                        itemList.add(new AmbassadorPrizesItem());
                        break;
                    }
            }
        }
        return o_2.a(itemList);
    }

    /**
     * Summary for the last-score card. The last, weekly, past-week and monthly scores are each
     * unboxed with the same null rule. The trends, weekly score list, driver-card flag and
     * timestamp pass through unchanged. Example: a last score of 72 with a null week score puts 72
     * and -99999 in those two slots.
     */
    private final DseRecapLastScoreItemModel buildSummaryItem(DseRecapUiState state) {
        Integer lastScore;
        Integer weeklyScore;
        Integer pastWeekScore;
        Integer monthlyScore;
        // -99999 marks a missing score
        return new DseRecapLastScoreItemModel((lastScore = state.getLastScore()) == null ? -99999 : lastScore.intValue(),
                state.getLastScoreTrend(), state.getWeekScores(),
                (weeklyScore = state.getWeekScore()) == null ? -99999 : weeklyScore.intValue(), state.getWeekTrend(),
                (pastWeekScore = state.getPastWeekScore()) == null ? -99999 : pastWeekScore.intValue(),
                (monthlyScore = state.getMonthScore()) == null ? -99999 : monthlyScore.intValue(),
                state.getDriverCardAssociated(), state.getScoresTimestampMs());
    }

    /**
     * Last-trip model of fuel, engine and safety scores, with each null mapped to -99999. Example:
     * fuel 80, engine null and safety 65 give (80, -99999, 65). A null last trip throws
     * NullPointerException.
     */
    private final DseRecapLastTripItemModel buildScoreItem(DseRecapUiState state) {
        Integer fuelScore = state.getLastTrip().getFuelScore();
        // Safety starts at the sentinel and is overwritten only when a score exists.
        int safetyValue = -99999;
        int fuelValue = fuelScore == null ? -99999 : fuelScore.intValue();
        Integer engineScore = state.getLastTrip().getEngineScore();
        int engineValue = engineScore == null ? -99999 : engineScore.intValue();
        Integer safetyScore = state.getLastTrip().getSafetyScore();
        if (safetyScore != null) {
            safetyValue = safetyScore.intValue();
        }
        return new DseRecapLastTripItemModel(fuelValue, engineValue, safetyValue);
    }

    /**
     * Real-time model: the fuel, engine and safety scores get the same null mapping, each trend
     * passes through, and the last flag is always false. A null real-time block throws
     * NullPointerException.
     */
    private final DseRecapRealTimeItemModel buildTrendItem(DseRecapUiState state) {
        Integer fuelScore;
        Integer engineScore;
        Integer safetyScore;
        return new DseRecapRealTimeItemModel((fuelScore = state.getRealTime().getFuelScore()) == null ? -99999 : fuelScore.intValue(),
                state.getRealTime().getFuelTrend(),
                (engineScore = state.getRealTime().getEngineScore()) == null ? -99999 : engineScore.intValue(),
                state.getRealTime().getEngineTrend(),
                (safetyScore = state.getRealTime().getSafetyScore()) == null ? -99999 : safetyScore.intValue(),
                state.getRealTime().getSafetyTrend(), false);
    }

    /**
     * Consent warnings: a missing driver-card consent and an inactive smart pack each add a medium
     * spacer and their warning. The list therefore holds zero, two or four items, with the consent
     * warning first when both apply.
     */
    private final List<Item<?>> buildConsentItems(DseRecapUiState state) {
        List<Item<?>> itemList = o_2.c();
        if (!state.getDriverCardConsent()) {
            itemList.add(new SpaceItem(R.dimen.zero, R.dimen.padding_md));
            itemList.add(new WarningItem(WarningType.DriverCardConsent));
        }
        if (!state.getSmartPackActive()) {
            itemList.add(new SpaceItem(R.dimen.zero, R.dimen.padding_md));
            itemList.add(new WarningItem(WarningType.ProgramNotActive));
        }
        return o_2.a(itemList);
    }

    /**
     * The layout depends only on whether the vehicle connection is a
     * VehicleConnectionState.Locally instance. Any other value gets the remote layout, including
     * null, because instanceof is false for null.
     */
    public final List<Item<?>> buildItems(DseRecapUiState state, LastScoreItem.LastScoreListener lastScoreItemListener, FidelityJoinItem.JoinListener fidelityJoinItemListener, PointsBalanceItem.PointsBalanceListener pointsBalanceItemListener) {
        n_2.g(state, "state");
        n_2.g(lastScoreItemListener, "lastScoreItemListener");
        n_2.g(fidelityJoinItemListener, "fidelityJoinItemListener");
        n_2.g(pointsBalanceItemListener, "pointsBalanceItemListener");
        if (state.getVehicleCxn() instanceof VehicleConnectionState.Locally) {
            return buildLocalItems(state, lastScoreItemListener, fidelityJoinItemListener, pointsBalanceItemListener);
        }
        return buildRemoteItems(state, lastScoreItemListener, fidelityJoinItemListener, pointsBalanceItemListener);
    }
}
