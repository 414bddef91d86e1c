/*
 * Gives the join row's binding a typed reference to its only button and a slot for the join
 * listener. A concrete binding fills that slot through setCallback.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.dse.recap2.FidelityJoinItem;

/**
 * Base for the binding of the fidelity join row; the subclass wires the button to the callback.
 */
public abstract class FidelityJoinBinding extends ViewDataBinding {

  public final MaterialButton joinButton;

  /**
   * Stays null until a subclass assigns it. The base class itself never reads it.
   */
  protected FidelityJoinItem.JoinListener mCallback;

  protected FidelityJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton joinButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinButton = joinButton;
  }

  public abstract void setCallback(FidelityJoinItem.JoinListener callback);
}
