/*
 * Abstract data-binding base for two MaterialTextView labels and their string values. Subclasses
 * implement setFirst and setSecond to store each value in its protected field. The label views are
 * fixed at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TwoTextBindingBase extends ViewDataBinding {
  public final MaterialTextView firstLabel;

  public final MaterialTextView secondLabel;

  protected String firstValue;

  protected String secondValue;

  protected TwoTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView firstLabel, MaterialTextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public abstract void setFirst(String firstValue);

  public abstract void setSecond(String secondValue);
}
