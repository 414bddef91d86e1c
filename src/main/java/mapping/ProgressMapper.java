/*
 * Converts fidelity-program points responses into FidelityProgramProgress models, one at a time or
 * as a list. mapProgress resolves the current level and each category's level, falling back to
 * FidelityProgramLevel.Trucker when a name is missing or unrecognized. It builds an
 * insertion-ordered map from level to threshold value and replaces missing point and kilometre
 * totals with 0. mapProgressList applies mapProgress to each response in order.
 */
package mapping;

import kotlin.Pair;
import eb.TuplesKt;

import fb.CollectionsKt;
import fb.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rb.Intrinsics;

import meltaren.reply.eu.enums.fidelity.FidelityProgramLevel;
import meltaren.reply.eu.models.dse.FidelityProgramProgress;
import meltaren.reply.eu.network.models.fidelity.FidelityProgramPointsResponse;
import meltaren.reply.eu.network.models.fidelity.FidelityProgramPointsResponse.FidelityCategory;

import xb.RangesKt;

public final class ProgressMapper {
    public static final FidelityProgramProgress mapProgress(FidelityProgramPointsResponse $this$mapProgress) {
        Intrinsics.g($this$mapProgress, "<this>");
        String country = $this$mapProgress.getCountry();
        String currentCategory = $this$mapProgress.getCurrentCategory();
        // A null category skips the lookup; both this null and an unrecognized category become
        // Trucker in the constructor call below.
        FidelityProgramLevel currentLevel = currentCategory != null ? FidelityProgramLevel.Companion.fromValue(currentCategory) : null;
        Iterable<FidelityCategory> categories = $this$mapProgress.getCategories();
        // The computed int only sets the LinkedHashMap's initial capacity; it does not limit how
        // many levels the map can hold.
        int capacity = RangesKt.c(MapsKt.c(CollectionsKt.s(categories, 10)), 16);
        Map destination$iv$iv = new LinkedHashMap(capacity);
        for (Object element$iv$iv : categories) {
            FidelityCategory it = (FidelityCategory) element$iv$iv;
            String name = it.getName();
            FidelityProgramLevel level = name != null ? FidelityProgramLevel.Companion.fromValue(name) : null;
            // Because unknown or missing names also become Trucker, two categories can share one
            // key; put then overwrites the value, and LinkedHashMap keeps the key at its first
            // insertion position.
            if (level == null) {
                level = FidelityProgramLevel.Trucker;
            }
            // Each level maps to its max plus one, or 0 when no max is given
            Integer max = it.getMax();
            // For example, max 999 stores 1000, and a null max stores 0.
            Pair pair = TuplesKt.a(level, max != null ? max.intValue() + 1 : 0);
            destination$iv$iv.put(pair.getFirst(), pair.getSecond());
        }
        Integer totalAcquiredPoints = $this$mapProgress.getTotalAcquiredPoints();
        int acquiredPoints = totalAcquiredPoints != null ? totalAcquiredPoints.intValue() : 0;
        Integer totalUsedPoints = $this$mapProgress.getTotalUsedPoints();
        int usedPoints = totalUsedPoints != null ? totalUsedPoints.intValue() : 0;
        Integer totalKms = $this$mapProgress.getTotalKms();
        return new FidelityProgramProgress(country, currentLevel == null ? FidelityProgramLevel.Trucker : currentLevel, destination$iv$iv, acquiredPoints, usedPoints, totalKms != null ? totalKms.intValue() : 0);
    }

    public static final List<FidelityProgramProgress> mapProgressList(List<FidelityProgramPointsResponse> $this$mapProgressList) {
        Intrinsics.g($this$mapProgressList, "<this>");
        Collection destination$iv$iv = new ArrayList(CollectionsKt.s($this$mapProgressList, 10));
        Iterator it = $this$mapProgressList.iterator();
        while (it.hasNext()) {
            FidelityProgramPointsResponse item$iv$iv = (FidelityProgramPointsResponse) it.next();
            destination$iv$iv.add(mapProgress(item$iv$iv));
        }
        return (List) destination$iv$iv;
    }
}
