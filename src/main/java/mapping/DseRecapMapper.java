/*
 * Converts a DSE scores response into DseRecapScores. The week, week-1 and last-month scores pass
 * through unchanged, and the seven day scores become one list. Three lists of numeric tip ids
 * become lists of tip enums, with null ids replaced by each enum's Unknown id before lookup. The
 * result is stamped with the clock time at mapping.
 */
package mapping;

import fb.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import rb.Intrinsics;

import meltaren.reply.eu.enums.dse.recap_tips.NegativeFuelTips;
import meltaren.reply.eu.enums.dse.recap_tips.PositiveFuelTips;
import meltaren.reply.eu.enums.dse.recap_tips.SafetyTips;
import meltaren.reply.eu.models.dse.DseRecapScores;
import meltaren.reply.eu.network.models.wdg.GetDseScoresResponse;

public final class DseRecapMapper {
    public static final DseRecapScores toDseRecap(GetDseScoresResponse $this$toDseRecap) {
        Intrinsics.g($this$toDseRecap, "<this>");
        Integer dsEScoreWeek = $this$toDseRecap.getDsEScoreWeek();
        // Day scores are listed from Day7 first down to Day1 last, the reverse of the getters'
        // numbering; each entry is a nullable Integer.
        List dayScores = CollectionsKt.l(new Integer[]{$this$toDseRecap.getDsEScoreDay7(), $this$toDseRecap.getDsEScoreDay6(), $this$toDseRecap.getDsEScoreDay5(), $this$toDseRecap.getDsEScoreDay4(), $this$toDseRecap.getDsEScoreDay3(), $this$toDseRecap.getDsEScoreDay2(), $this$toDseRecap.getDsEScoreDay1()});
        Integer dsEScoreWeek1 = $this$toDseRecap.getDsEScoreWeek1();
        Integer dsEScoreLastMonth = $this$toDseRecap.getDsEScoreLastMonth();
        Iterable<Integer> tipsFuelPositive = $this$toDseRecap.getTipsFuelPositive();
        ArrayList positiveTips = new ArrayList(CollectionsKt.s(tipsFuelPositive, 10));
        for (Integer tipIdNum : tipsFuelPositive) {
            // A null tip id is not skipped: it becomes the Unknown id, so each tip list keeps its
            // input's length and order.
            positiveTips.add(PositiveFuelTips.Companion.fromId(tipIdNum == null ? PositiveFuelTips.Unknown.getId() : tipIdNum.intValue()));
        }
        Iterable<Integer> tipsFuelNegative = $this$toDseRecap.getTipsFuelNegative();
        ArrayList negativeTips = new ArrayList(CollectionsKt.s(tipsFuelNegative, 10));
        for (Integer tipIdNum : tipsFuelNegative) {
            // Negative fuel tips and safety tips follow the same null-to-Unknown rule, each with
            // its own enum.
            negativeTips.add(NegativeFuelTips.Companion.fromId(tipIdNum == null ? NegativeFuelTips.Unknown.getId() : tipIdNum.intValue()));
        }
        Iterable<Integer> tipsSafeReport = $this$toDseRecap.getTipsSafeReport();
        ArrayList safetyTips = new ArrayList(CollectionsKt.s(tipsSafeReport, 10));
        for (Integer tipIdNum : tipsSafeReport) {
            safetyTips.add(SafetyTips.Companion.fromId(tipIdNum == null ? SafetyTips.Unknown.getId() : tipIdNum.intValue()));
        }
        // The update time is now, as the constructor's default gives it.
        DseRecapScores dseRecapScores = new DseRecapScores(dsEScoreWeek, dayScores, dsEScoreWeek1, dsEScoreLastMonth, positiveTips, negativeTips, safetyTips, System.currentTimeMillis());
        return dseRecapScores;
    }
}
