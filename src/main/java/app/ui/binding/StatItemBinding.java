/*
 * Data binding for a stat row with an icon, title and value found by id under a LinearLayout root.
 * It declares no variables or observed fields, and o() only clears the dirty flags, so the binding
 * applies no values to these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class StatItemBinding extends TrendCardScoreBaseBinding {

	private static final ViewDataBinding.i_2 sIncludes = null;

	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Ids icon, title and value map to slots 1 to 3; slot 0 is the root, whose tag the
		// constructor clears.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(com.dorvera.easyway.R.id.icon, 1);
		sViewsWithIds.put(com.dorvera.easyway.R.id.title, 2);
		sViewsWithIds.put(com.dorvera.easyway.R.id.value, 3);
	}

	private final LinearLayout rootLayout;

	private long mDirtyFlags = -1L;

	public StatItemBinding(androidx.databinding.f_2 bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.H(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private StatItemBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
		, (ImageView) bindings[1]
		, (TextView) bindings[2]
		, (TextView) bindings[3]
			);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		R(root);
		E();
	}

	@Override
	public boolean C() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void E() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		M();
	}

	@Override
	protected boolean I(int localFieldId, Object object, int fieldId) {
		return false ;
	}

	@Override
	protected void o() {
		// Pending bits are dropped without any view update, so C() turns false after each pass.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
