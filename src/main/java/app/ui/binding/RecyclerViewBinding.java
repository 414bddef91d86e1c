/*
 * Abstract data-binding base that exposes a RecyclerView and a status TextView. The subclass
 * supplies both through the constructor, and they stay fixed for the binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView statusLabel;

    protected RecyclerViewBinding(Object obj, View view, int i, RecyclerView recyclerView, TextView textView) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.statusLabel = textView;
    }
}
