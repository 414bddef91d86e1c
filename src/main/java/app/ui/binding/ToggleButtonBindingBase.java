/*
 * Abstract data-binding base for a single MaterialButton with a nullable Boolean selected value.
 * Subclasses implement setSelected to store the value in the protected field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ToggleButtonBindingBase extends ViewDataBinding {
  public final MaterialButton button;

  protected Boolean selectedValue;

  protected ToggleButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setSelected(Boolean selectedValue);
}
