/*
 * A list item that hands the JoinListener given at construction to its binding as the callback on
 * every bind; t returns true for any other item.
 */
package app.dse.recap2;

import com.dorvera.easyway.R;

import bindings.FidelityJoinBinding;

import y9.i_2;

import z9.a_2;

public final class FidelityJoinItem extends a_2<FidelityJoinBinding> {
  private final JoinListener listener;

  public FidelityJoinItem(JoinListener listener) {
    this.listener = listener;
  }

  @Override
  public int q() {
    return R.layout.item_dse_recap_fidelity_join;
  }

  @Override
  public long p() {
    return 2131558605L;
  }

  @Override
  public boolean t(i_2<?> other) {
    return true;
  }

  @Override
  public void C(FidelityJoinBinding binding, int position) {
    binding.setCallback(listener);
  }

  /**
   * Supplied by the caller and passed to the binding as is; onJoin takes no arguments and returns
   * nothing.
   */
  public interface JoinListener {
    void onJoin();
  }
}
