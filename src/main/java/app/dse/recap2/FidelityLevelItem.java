/*
 * Binds a FidelityProgramProgress to a level card: the localised level name and its colour, a
 * score widget, and the driven distance in the user's preferred unit. Two items count as equal in
 * t when their progress objects are equal. Below the top level, the score widget's cap comes from
 * the level progress widget, built over every level except Ambassador; at the top level only the
 * colour changes.
 */
package app.dse.recap2;

import com.dorvera.easyway.R;

import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.binding.FidelityProgressBinding;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.enums.fidelity.FidelityProgramLevel;
import meltaren.reply.eu.models.dse.FidelityProgramProgress;
import meltaren.reply.help.utils.AppUtilsKt;

import xb.f_2;

import app.units.LengthUnit;
import app.units.MeasureUnitPrefs;
import app.units.MeasureValue;

import y9.i_2;

import z9.a_2;

public final class FidelityLevelItem extends a_2<FidelityProgressBinding> {
  private final FidelityProgramProgress progress;

  public FidelityLevelItem(FidelityProgramProgress model) {
    this.progress = model;
  }

  @Override
  public int q() {
    return R.layout.item_dse_recap_fidelity_level;
  }

  @Override
  public long p() {
    return 2131558606L;
  }

  @Override
  public boolean t(i_2<?> other) {
    // The cast assumes other is a FidelityLevelItem; any other type throws ClassCastException.
    return Intrinsics.areEqual(this.progress, ((FidelityLevelItem) other).progress);
  }

  @Override
  public void C(FidelityProgressBinding binding, int position) {
    binding.setProgress(progress);

    binding.levelText.setText(
      FidelityProgramLevel.Companion.localizedName(binding.getRoot().getContext(), progress.getCurrentLevel())
    );

    // At the top level the score widget is not touched, so it keeps whatever values it already
    // held.
    if (!progress.isTopLevel()) {
      binding.levelText.setTextColor(AppUtilsKt.getAppColor(R.color.malibu));

      // Leave the Ambassador level out of the progress calculation
      Pair<Integer, FidelityProgramLevel> levelProgress = binding.levelProgressWidget.buildProgress(
        filterOutMap(progress.getLevelsCaps(), FidelityProgramLevel.Ambassador),
        progress.getAcquiredPoints(),
        progress.getCurrentLevel()
      );
      // At Unstoppable the cap equals the acquired points, so 840 acquired gives a cap of 840; at
      // any other level it is the first value of the pair from buildProgress.
      int maxPoints = progress.getCurrentLevel() == FidelityProgramLevel.Unstoppable ?
        progress.getAcquiredPoints() :
        levelProgress.getFirst();

      binding.scoreWidget.setScoreCap(
        maxPoints,
        progress.getCurrentLevel() == FidelityProgramLevel.Unstoppable
      );
      binding.scoreWidget.setScore(f_2.e(
        progress.getAcquiredPoints(),
        maxPoints
      ));
    } else {
      binding.levelText.setTextColor(AppUtilsKt.getAppColor(R.color.tulip_tree));
    }

    // The kilometre value is converted to the preferred unit first, then shown with no decimals.
    MeasureValue distance = MeasureUnitPrefs.INSTANCE.convertToPreferred(new MeasureValue<>(progress.getKmDriven(), LengthUnit.Kilometer));
    distance.setDecimals(0);
    binding.valueText.setText(
      distance.toString()
    );
  }

  /**
   * Copies every entry whose key is not itemToRemove into a new LinkedHashMap, keeping the
   * source's iteration order and leaving origMap unchanged; {Ambassador=500, other=100} minus
   * Ambassador gives {other=100}, and an empty map gives an empty map.
   */
  private static Map<FidelityProgramLevel, Integer> filterOutMap(Map<FidelityProgramLevel, Integer> origMap, FidelityProgramLevel itemToRemove) {
    Map<FidelityProgramLevel, Integer> outMap = new LinkedHashMap<>();
    for (Map.Entry<FidelityProgramLevel, Integer> level : origMap.entrySet()) {
      boolean isEqual = level.getKey() == itemToRemove;
      if (!isEqual) {
        outMap.put(level.getKey(), level.getValue());
      }
    }
    return outMap;
  }
}
