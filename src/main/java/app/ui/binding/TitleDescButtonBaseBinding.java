/*
 * Holds the button, description and title views that a generated subclass finds. It passes the
 * binding component, root and count of observed local fields on to ViewDataBinding. The fields are
 * final and set once, during the subclass's super call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for the title, description and button layout; it has no variables, so it only holds the
 * views the subclass found.
 */
public abstract class TitleDescButtonBaseBinding extends ViewDataBinding {

  public final MaterialButton button;

  public final TextView description;

  public final TextView title;

  protected TitleDescButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.description = description;
    this.title = title;
  }
}
