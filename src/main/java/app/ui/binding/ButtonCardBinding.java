/*
 * Abstract data-binding base for a button card layout, holding final references to the button, a
 * guideline, the main and secondary icons, an included loading layout and two text views. Only the
 * constructor sets them, once each, from the views a subclass passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonCardBinding extends ViewDataBinding {
  public final MaterialButton button;

  public final Guideline guideline;

  public final ImageView iconImage;

  public final AppCompatImageView secondaryIcon;

  /**
   * Nested binding for the included loading layout rather than a raw view.
   */
  public final LoadingBinding loading;

  public final TextView titleText;

  public final TextView subtitleText;

  protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, Guideline guideline, ImageView iconImage,
      AppCompatImageView secondaryIcon, LoadingBinding loading, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.secondaryIcon = secondaryIcon;
    this.loading = loading;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
