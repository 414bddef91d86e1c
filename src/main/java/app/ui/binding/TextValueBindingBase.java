/*
 * Abstract data-binding base holding one text value; subclasses implement setText to store it and
 * bind it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextValueBindingBase extends ViewDataBinding {
  protected String textValue;

  protected TextValueBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(String textValue);
}
