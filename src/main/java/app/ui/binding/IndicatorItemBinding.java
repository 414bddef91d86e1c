/*
 * Binds an icon-and-text item: setVisible, setSelected and setText store a value and set a dirty
 * bit, and o() applies only the bits that are pending. Visible drives iconView, selected drives
 * icon, and the text goes to label through TextBinder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.VisibilityBinder;
import text.TextBinder;

public class IndicatorItemBinding extends IconTextBaseBinding {

	private static final ViewDataBinding.i_2 sIncludes = null;

	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// No views are located by id here; all four slots of the bindings array are read directly
		// in the constructor.
		sViewsWithIds = null;
	}

	private final ConstraintLayout rootLayout;
	private final AppCompatImageView iconView;

	/**
	 * Bit 0x1 is visible, 0x2 text, 0x4 selected and 0x8 the initial pass set by E(); -1 sets them
	 * all.
	 */
	private long mDirtyFlags = -1L;

	public IndicatorItemBinding(androidx.databinding.f_2 bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.H(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private IndicatorItemBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
		, (AppCompatImageView) bindings[3]
		, (TextView) bindings[1]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.iconView = (AppCompatImageView) bindings[2];
		this.iconView.setTag(null);
		this.icon.setTag(null);
		this.label.setTag(null);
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
			mDirtyFlags = 0x8L;
		}
		M();
	}

	@Override
	protected boolean I(int localFieldId, Object object, int fieldId) {
		// With a local field count of 0 nothing is observed, so no field change ever marks this
		// binding dirty.
		return false ;
	}

	@Override
	public void setVisible(@Nullable Boolean _Vsible) {
		this.mVisible = _Vsible;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		f(19);
		super.M();
	}

	@Override
	public void setSelected(@Nullable Boolean _Selected) {
		this.mSelected = _Selected;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		f(20);
		super.M();
	}

	@Override
	public void setText(@Nullable String _Ext) {
		this.mText = _Ext;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		f(25);
		super.M();
	}

	@Override
	protected void o() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Boolean _Vsible = mVisible;
		String _Ext = mText;
		Boolean _Selected = mSelected;
		boolean _VsibleBoolean = false;
		boolean _SelectedBoolean = false;

		// Each mask pairs one setter bit with 0x8: 0x9 for visible, 0xc for selected, 0xa for
		// text. After setSelected(true) alone only 0x4 is set, so the next pass updates icon and
		// leaves iconView and label untouched.
		if ((dirtyFlags & 0x9L) != 0) {

// read _Vsible
			_VsibleBoolean = ViewDataBinding.O(_Vsible);
		}
		if ((dirtyFlags & 0xcL) != 0) {

// read _Selected
			_SelectedBoolean = ViewDataBinding.O(_Selected);
		}
		if ((dirtyFlags & 0x9L) != 0) {

			VisibilityBinder.apply(this.iconView, _VsibleBoolean);
		}
		if ((dirtyFlags & 0xcL) != 0) {

			VisibilityBinder.apply(this.icon, _SelectedBoolean);
		}
		if ((dirtyFlags & 0xaL) != 0) {

			TextBinder.apply(this.label, _Ext);
		}
	}
}
