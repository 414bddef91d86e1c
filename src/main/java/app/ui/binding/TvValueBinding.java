/*
 * Binds a LinearLayoutCompat holding one text view, which is passed to SingleTextBinding; nothing
 * is bound from data. Its cycle keeps a single pending-flag word, which invalidateAll sets to 1
 * and executeBindings clears without changing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvera.easyway.R;

public class TvValueBinding extends SingleTextBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	private final LinearLayoutCompat root;
	/**
	 * Starts at -1, but the constructor's invalidateAll sets it to 1 before any binding can run.
	 */
	private long pendingFlags = -1L;

	static {
		// The text view takes slot 1 of the two mapped slots, and the root takes slot 0.
		sViewsWithIds.put(R.id.tvCurrentValue, 1);
	}

	public TvValueBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private TvValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView)bindings[1]);
		this.root = (LinearLayoutCompat)bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}

	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.pendingFlags != 0L;
		}
	}

	public void invalidateAll() {
		synchronized(this) {
			this.pendingFlags = 1L;
		}

		this.requestRebind();
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	protected void executeBindings() {
		synchronized(this) {
			this.pendingFlags = 0L;
		}
	}
}
