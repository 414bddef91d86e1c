/*
 * Abstract data-binding base for a list item that shows one image and holds the Vehicle it stands
 * for. Subclasses store the item through setItem, and the constructor assigns the image field
 * once.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model.Vehicle;

public abstract class ProgramItemBinding extends ViewDataBinding {
  public final AppCompatImageView image;

  protected Vehicle item;

  protected ProgramItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setItem(Vehicle item);
}
