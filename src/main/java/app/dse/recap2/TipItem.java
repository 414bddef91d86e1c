package app.dse.recap2;

import com.dorvera.easyway.R;

import app.ui.binding.AbstractLabelBinding;

import meltaren.reply.eu.enums.dse.recap_tips.DseRecapTip;

import y9.i_2;

import z9.a_2;

/**
 * A list item that shows a DseRecapTip localised with the root view's context; p returns the tip's
 * hashCode, and t returns true for any other item.
 */
public final class TipItem extends a_2<AbstractLabelBinding> {
  private final DseRecapTip tip;

  public TipItem(DseRecapTip tip) {
    this.tip = tip;
  }

  @Override
  public int q() {
    return R.layout.item_dse_recap_tip;
  }

  @Override
  public long p() {
    return tip.hashCode();
  }

  @Override
  public boolean t(i_2<?> other) {
    return true;
  }

  @Override
  public void C(AbstractLabelBinding binding, int position) {
    binding.setLabel(tip.getLocalisedTip(binding.getRoot().getContext()));
  }
}
