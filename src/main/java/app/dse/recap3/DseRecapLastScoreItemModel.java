/*
 * Immutable value holder for a driving score recap: the latest score and its trend, a list of week
 * scores, the weekly, past-week and monthly scores, a driver-card flag and an optional update
 * time. Every value is set once in the constructor and read back through getters. equals, hashCode
 * and toString each cover all nine fields, so two models built from the same values compare equal,
 * hash alike and print alike.
 */
package app.dse.recap3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.enums.dse.ScoreTrend;

public final class DseRecapLastScoreItemModel {
    private final int lastScore;
    private final ScoreTrend lastScoreTrend;
    /**
     * Stored by reference as passed in; equals compares it by content through Intrinsics.areEqual,
     * not by identity.
     */
    private final List<Integer> weekScores;
    private final int weeklyScore;
    private final ScoreTrend weeklyScoreTrend;
    private final int pastWeekScore;
    private final int monthlyScore;
    private final boolean driverCardAssociated;
    /**
     * Boxed, so it may be null; equals compares it null-safely and hashCode counts null as 0.
     */
    private final Long updateTimestamp;

    /**
     * No argument is checked here; trends, list and timestamp are kept exactly as given, null
     * included.
     */
    public DseRecapLastScoreItemModel(int lastScore, ScoreTrend lastScoreTrend, List<Integer> weekScores, int weeklyScore, ScoreTrend weeklyScoreTrend, int pastWeekScore, int monthlyScore, boolean driverCardAssociated, Long updateTimestamp) {
        this.lastScore = lastScore;
        this.lastScoreTrend = lastScoreTrend;
        this.weekScores = weekScores;
        this.weeklyScore = weeklyScore;
        this.weeklyScoreTrend = weeklyScoreTrend;
        this.pastWeekScore = pastWeekScore;
        this.monthlyScore = monthlyScore;
        this.driverCardAssociated = driverCardAssociated;
        this.updateTimestamp = updateTimestamp;
    }

    public final boolean isDriverCardAssociated() {
        return driverCardAssociated;
    }

    public final int getLastScore() {
        return lastScore;
    }

    public final ScoreTrend getLastScoreTrend() {
        return lastScoreTrend;
    }

    public final int getMonthlyScore() {
        return monthlyScore;
    }

    public final Long getUpdateTimestamp() {
        return updateTimestamp;
    }

    /**
     * Fields are checked in declaration order and the first mismatch returns false. The trend
     * enums are compared by identity, which is exact for enum constants. The list and the
     * timestamp go through Intrinsics.areEqual, which counts two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DseRecapLastScoreItemModel)) {
            return false;
        }
        DseRecapLastScoreItemModel otherModel = (DseRecapLastScoreItemModel) other;
        if (lastScore != otherModel.lastScore) {
            return false;
        }
        if (lastScoreTrend != otherModel.lastScoreTrend) {
            return false;
        }
        if (!Intrinsics.areEqual(weekScores, otherModel.weekScores)) {
            return false;
        }
        if (weeklyScore != otherModel.weeklyScore) {
            return false;
        }
        if (weeklyScoreTrend != otherModel.weeklyScoreTrend) {
            return false;
        }
        if (pastWeekScore != otherModel.pastWeekScore) {
            return false;
        }
        if (monthlyScore != otherModel.monthlyScore) {
            return false;
        }
        if (driverCardAssociated != otherModel.driverCardAssociated) {
            return false;
        }
        if (!Intrinsics.areEqual(updateTimestamp, otherModel.updateTimestamp)) {
            return false;
        }
        return true;
    }

    public final List<Integer> getWeekScores() {
        return weekScores;
    }

    public final int getWeeklyScore() {
        return weeklyScore;
    }

    @Override
    public int hashCode() {
        // Standard fold that multiplies by 31 and adds the next field, in the same order as
        // equals. Integer.hashCode returns the int itself, so lastScore 80 starts the fold at 80,
        // and the next step gives 2480 plus the trend's hash, or 2480 when the trend is null.
        int result = Integer.hashCode(lastScore);
        int hash = (result * 31) + (lastScoreTrend == null ? 0 : lastScoreTrend.hashCode());
        int hash2 = (((hash * 31) + weekScores.hashCode()) * 31) + Integer.hashCode(weeklyScore);
        int hash3 = (hash2 * 31) + (weeklyScoreTrend == null ? 0 : weeklyScoreTrend.hashCode());
        // The boolean adds 1 or 0. Overflow simply wraps around, which does no harm to a hash.
        int hash4 = (((((((hash3 * 31) + Integer.hashCode(pastWeekScore)) * 31) + Integer.hashCode(monthlyScore)) * 31) + (driverCardAssociated ? 1 : 0)) * 31) + (updateTimestamp != null ? updateTimestamp.hashCode() : 0);
        return hash4;
    }

    @Override
    public String toString() {
        return "DseRecapLastScoreItemModel(lastScore=" + lastScore + ", lastScoreTrend=" + lastScoreTrend + ", weekScores=" + weekScores + ", weeklyScore=" + weeklyScore + ", weeklyScoreTrend=" + weeklyScoreTrend + ", pastWeekScore=" + pastWeekScore + ", monthlyScore=" + monthlyScore + ", driverCardAssociated=" + driverCardAssociated + ", updateTimestamp=" + updateTimestamp + ")";
    }
}
