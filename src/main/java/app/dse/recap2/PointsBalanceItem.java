/*
 * Shows a points balance split across two score widgets, both capped at the acquired points, and
 * passes the listener to the binding as its callback. The primary widget gets the used points and
 * the secondary gets the rest, with a logged fallback when used exceeds acquired.
 */
package app.dse.recap2;

import com.dorvera.easyway.R;

import app.ui.binding.FidelityScoreBinding;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.models.dse.FidelityProgramProgress;
import meltaren.reply.eu.widgets.FidelityScoreWidget;

import logging.Logger;

import y9.i_2;

import z9.a_2;

public final class PointsBalanceItem extends a_2<FidelityScoreBinding> {
  private final FidelityProgramProgress progress;
  private final PointsBalanceListener listener;

  public PointsBalanceItem(FidelityProgramProgress model, PointsBalanceListener listener) {
    this.progress = model;
    this.listener = listener;
  }

  @Override
  public int q() {
    return R.layout.item_dse_recap_points_balance;
  }

  @Override
  public long p() {
    return 2131558609L;
  }

  @Override
  public boolean t(i_2<?> other) {
    return Intrinsics.areEqual(this.progress, ((PointsBalanceItem) other).progress);
  }

  @Override
  public void C(FidelityScoreBinding binding, int position) {
    binding.setProgram(progress);
    binding.setCallback(listener);
    // Second argument left at its default value
    binding.scoreWidgetPrimary.setScoreCap(progress.getAcquiredPoints(), false);
    binding.scoreWidgetSecondary.setScoreCap(progress.getAcquiredPoints(), false);

    // Used points above acquired would leave a negative remainder, so the primary is clamped to
    // acquired and the secondary to 0: with acquired 120, used 150 shows 120 and 0, while used 50
    // shows 50 and 70.
    if (progress.getUsedPoints() > progress.getAcquiredPoints()) {
      Logger.forTag(RecapLog.getTag()).log("Trying to set usedScore (" +
        progress.getUsedPoints() + ") value greater than score (" +
        progress.getAcquiredPoints() + ")");
      binding.scoreWidgetPrimary.setScore(progress.getAcquiredPoints());
      binding.scoreWidgetSecondary.setScore(0);
    } else {
      binding.scoreWidgetPrimary.setScore(progress.getUsedPoints());
      binding.scoreWidgetSecondary.setScore(progress.getAcquiredPoints() - progress.getUsedPoints());
    }
  }

  public interface PointsBalanceListener {
    void onAction();
  }
}
