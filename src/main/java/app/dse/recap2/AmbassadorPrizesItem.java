/*
 * A list item with a fixed layout whose action button forwards each click to the binding's root
 * view, so a click listener set on the root handles both.
 */
package app.dse.recap2;

import android.view.View;

import com.dorvera.easyway.R;

import app.ui.binding.ButtonBindingBase;

import y9.i_2;

import z9.a_2;

public final class AmbassadorPrizesItem extends a_2<ButtonBindingBase> {
  @Override
  public int q() {
    return R.layout.item_dse_recap_ambassador_prizes;
  }

  @Override
  public long p() {
    return 2131558603L;
  }

  @Override
  public boolean t(i_2<?> other) {
    return true;
  }

  @Override
  public void C(final ButtonBindingBase binding, int position) {
    // The lambda captures the binding passed to this call, so each bind points the button at that
    // binding's own root.
    binding.actionButton.setOnClickListener(view -> performRootClick(binding, view));
  }

  private static final void performRootClick(ButtonBindingBase binding, View view) {
    binding.getRoot().performClick();
  }
}
