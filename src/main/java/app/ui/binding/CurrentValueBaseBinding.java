/*
 * Abstract data-binding base holding final references to a guideline and four text views for a
 * current value, its minimum, its maximum and its unit label, all assigned once by the constructor
 * from whatever the subclass passes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class CurrentValueBaseBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final TextView currentValueText;

  public final TextView maxValueText;

  public final TextView minValueText;

  public final TextView uomText;

  protected CurrentValueBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView currentValueText, TextView maxValueText, TextView minValueText,
      TextView uomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.currentValueText = currentValueText;
    this.maxValueText = maxValueText;
    this.minValueText = minValueText;
    this.uomText = uomText;
  }
}
