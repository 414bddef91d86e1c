/*
 * Abstract binding base that keeps one circular progress indicator, passed in by a subclass after
 * the ViewDataBinding setup; it declares no variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressIndicatorBinding extends ViewDataBinding {

  public final CircularProgressIndicator progressIndicator;

  protected ProgressIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
  }
}
