/*
 * A list item that shows one of two fixed warning texts, chosen by its WarningType, and returns
 * that type's hashCode from p.
 */
package app.dse.recap2;

import com.dorvera.easyway.R;

import app.ui.binding.ItemTextBinding;

import recaptypes.WarningType;

import kotlin.NoWhenBranchMatchedException;

import meltaren.reply.help.utils.AppUtilsKt;

import y9.i_2;

import z9.a_2;

public final class WarningItem extends a_2<ItemTextBinding> {
  private final WarningType type;

  public WarningItem(WarningType type) {
    this.type = type;
  }

  @Override
  public int q() {
    return R.layout.item_dse_recap_warning;
  }

  @Override
  public long p() {
    return type.hashCode();
  }

  @Override
  public boolean t(i_2<?> other) {
    return true;
  }

  @Override
  public void C(ItemTextBinding binding, int position) {
    // DriverCardConsent and ProgramNotActive each set their own string. Any other value throws
    // NoWhenBranchMatchedException, so each new WarningType needs its own case here, and a null
    // type fails at the switch with a NullPointerException.
    switch (type) {
      case DriverCardConsent:
        binding.setLabel(
          AppUtilsKt.getAppString(R.string.dse_recap_driver_card_missing_consent)
        );
        break;
      case ProgramNotActive:
        binding.setLabel(
          AppUtilsKt.getAppString(R.string.dse_recap_missing_fidelity_program_not_active)
        );
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }
}
