/*
 * Abstract data binding base for a layout rooted in a Material card; the constructor only stores
 * the card, and subclasses implement the title and count setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding {

  public final MaterialCardView card;

  protected String title;

  protected int count;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
  }

  public abstract void setTitle(String title);

  public abstract void setCount(int count);
}
