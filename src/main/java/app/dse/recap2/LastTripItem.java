package app.dse.recap2;

import com.dorvera.easyway.R;

import app.dse.recap3.DseRecapLastTripItemModel;

import app.ui.binding.DataBindingBase;

import kotlin.jvm.internal.Intrinsics;

import y9.i_2;

import z9.a_2;

/**
 * A list item that passes its DseRecapLastTripItemModel to the binding as the view model; t treats
 * two items as equal when their models are equal, and the cast to LastTripItem throws for any
 * other type.
 */
public final class LastTripItem extends a_2<DataBindingBase> {
  private final DseRecapLastTripItemModel model;

  public LastTripItem(DseRecapLastTripItemModel model) {
    this.model = model;
  }

  @Override
  public int q() {
    return R.layout.item_dse_recap_last_trip;
  }

  @Override
  public long p() {
    return 2131558608L;
  }

  @Override
  public boolean t(i_2<?> other) {
    return Intrinsics.areEqual(this.model, ((LastTripItem) other).model);
  }

  @Override
  public void C(DataBindingBase binding, int position) {
    binding.setViewModel(model);
  }
}
