/*
 * Base for a data-binding class over a layout with a list and a message text. It holds those two
 * views and leaves it to subclasses to store a string callback and a string value; the value is
 * read back through getValue.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class AbstractListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageText;

  protected Function1<String, Unit> callback;

  protected String mValue;

  protected AbstractListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.messageText = messageText;
  }

  public abstract void setCallback(@Nullable Function1<String, Unit> callback);

  public abstract void setValue(@Nullable String value);

  /**
   * Returns mValue as a subclass last assigned it; it is null until one does.
   */
  public String getValue() {
    return mValue;
  }
}
