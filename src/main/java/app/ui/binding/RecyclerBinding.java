/*
 * Abstract binding for a list with a recycler and an empty-state label, exposing one callbacks
 * variable. setVm is left to subclasses, and getVm reads the field directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tripinfo.TripInfoWidgetCallbacks;

public abstract class RecyclerBinding extends ViewDataBinding {

  public final RecyclerView recycler;

  public final TextView lblEmpty;

  /**
   * May be null until setVm is called.
   */
  protected TripInfoWidgetCallbacks adapterData;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, TextView lblEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.lblEmpty = lblEmpty;
  }

  public abstract void setVm(TripInfoWidgetCallbacks adapterData);

  /**
   * Returns the field as last assigned, or null before any assignment.
   */
  public TripInfoWidgetCallbacks getVm() {
    return adapterData;
  }
}
