package app.dse.recap2;

import com.dorvera.easyway.R;

import app.dse.recap3.DseRecapRealTimeItemModel;

import app.ui.binding.WidgetsBaseBinding;

import kotlin.jvm.internal.Intrinsics;

import y9.i_2;

import z9.a_2;

/**
 * A list item that passes its DseRecapRealTimeItemModel to the binding as its data; t treats two
 * items as equal when their models are equal, and the cast to RealTimeItem throws for any other
 * type.
 */
public final class RealTimeItem extends a_2<WidgetsBaseBinding> {
  private final DseRecapRealTimeItemModel model;

  public RealTimeItem(DseRecapRealTimeItemModel model) {
    this.model = model;
  }

  @Override
  public int q() {
    return R.layout.item_dse_recap_real_time;
  }

  @Override
  public long p() {
    return 2131558610L;
  }

  @Override
  public boolean t(i_2<?> other) {
    return Intrinsics.areEqual(this.model, ((RealTimeItem) other).model);
  }

  @Override
  public void C(WidgetsBaseBinding binding, int position) {
    binding.setData(model);
  }
}
