/*
 * A list item that shows one fixed localised text; t returns true for any other item, and p
 * returns the same constant for every instance.
 */
package app.dse.recap2;

import com.dorvera.easyway.R;

import app.ui.binding.TextValueBinding;

import meltaren.reply.help.utils.AppUtilsKt;

import y9.i_2;

import z9.a_2;

public final class EmptyTipsItem extends a_2<TextValueBinding> {
  @Override
  public int q() {
    return R.layout.item_dse_recap_empty_tips;
  }

  @Override
  public long p() {
    return 2131558604L;
  }

  @Override
  public boolean t(i_2<?> other) {
    return true;
  }

  @Override
  public void C(TextValueBinding binding, int position) {
    binding.setText(AppUtilsKt.getAppString(R.string.dse_recap_empty_tips));
  }
}
