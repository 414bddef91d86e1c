/*
 * Abstract data-binding base that keeps one TextView for subclasses. It passes the binding
 * component, the root and the local field count on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
   public final TextView titleText;

   protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
   }
}
