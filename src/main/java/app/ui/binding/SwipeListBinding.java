/*
 * Binds a pull-to-refresh list to a PagerData model: the SwipeRefreshLayout spinner follows the
 * model's observable refreshing value, and a pull gesture calls model.refresh(). setModel and
 * refreshing changes set dirty bits, and o() reapplies the spinner state whenever any bit is
 * pending and attaches the refresh listener on the initial pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.RefreshAdapter;
import pager.PagerData;

public class SwipeListBinding extends ListBaseBinding2 implements RefreshAdapter.RefreshHandler {

	private static final ViewDataBinding.i_2 sIncludes = null;

	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(com.dorvera.easyway.R.id.rv, 2);
	}

	private final ConstraintLayout rootLayout;
	private final SwipeRefreshLayout refreshLayout;
	private final SwipeRefreshLayout.OnRefreshListener refreshListener;

	/**
	 * Bit 0x1 is a refreshing change, 0x2 a new model and 0x4 the initial pass; -1 starts with all
	 * set.
	 */
	private long mDirtyFlags = -1L;

	public SwipeListBinding(androidx.databinding.f_2 bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.H(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private SwipeListBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
		, (RecyclerView) bindings[2]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.refreshLayout = (SwipeRefreshLayout) bindings[1];
		this.refreshLayout.setTag(null);
		R(root);
		// listeners
		refreshListener = new RefreshAdapter(this, 1);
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
			mDirtyFlags = 0x4L;
		}
		M();
	}

	@Override
	protected boolean I(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onRefreshingChanged((androidx.databinding.i_2<Boolean>) object, fieldId);
		}
		return false;
	}
	private boolean onRefreshingChanged(androidx.databinding.i_2<Boolean> Refreshing, int fieldId) {
		// Only field id 0 marks bit 0x1; other ids return false and leave the binding clean.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setModel(@Nullable PagerData model) {
		this.mModel = model;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		f(29);
		super.M();
	}

	@Override
	public final void onRefresh(int callbackArg_0) {
		// model
		PagerData model = mModel;
		// model != null
		boolean modelJavaLangObjectNull = false;


		modelJavaLangObjectNull = (model) != (null);
		// Without a model a pull does nothing here.
		if (modelJavaLangObjectNull) {




			model.refresh();
		}
	}

	@Override
	protected void o() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock lets a refreshing change that arrives mid-pass set its bit
			// again for the next pass.
			mDirtyFlags = 0;
		}

		PagerData model = mModel;
		androidx.databinding.i_2<Boolean> Refreshing = null;
		boolean RefreshingGetValueBoolean = false;
		Boolean RefreshingGetValue = null;

		if ((dirtyFlags & 0x7L) != 0) {

			if (model != null) {
				// read Refreshing
				Refreshing = model.getRefreshing();
			}
			V(0, Refreshing);


			// A missing model or observable leaves RefreshingGetValue null before the conversion
			// below.
			RefreshingGetValue = Refreshing != null ? Refreshing.g() : null;
			RefreshingGetValueBoolean = ViewDataBinding.O(RefreshingGetValue);
		}
		if ((dirtyFlags & 0x7L) != 0) {

			// Runs for any of the three bits, so a new model alone also resyncs the spinner.
			this.refreshLayout.setRefreshing(RefreshingGetValueBoolean);
		}
		if ((dirtyFlags & 0x4L) != 0) {

			// The listener is set only when bit 0x4 is pending, which E() and the initial -1
			// provide.
			this.refreshLayout.setOnRefreshListener(refreshListener);
		}
	}
}
