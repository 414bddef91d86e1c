/*
 * Connects a PagerData view model to a swipe-to-refresh list screen. Its selected flag sets the
 * action button's visibility and its refreshing flag drives the spinner; a pull calls refresh and
 * a button click calls onItemClick. Setters and observed-field changes set bits in mDirtyFlags and
 * request a rebind. executeBindings reads and clears those bits under the lock and updates only
 * the views whose inputs changed. Observed fields are re-registered on each relevant pass, so
 * swapping the view model moves the change listeners to the new objects.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import adapters.VisibilityAdapter;
import callback.ClickHandler;
import callback.RefreshHandler;
import pager.PagerData;

public class RefreshableListBinding extends RecyclerRefreshBinding implements RefreshHandler.RefreshCallback, ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the RecyclerView ID to slot 3 of the array mapBindings returns, which the
        // constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.rv, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final android.view.View.OnClickListener clickListener;

    // bit set of pending bindings to be processed
    private long mDirtyFlags = -1;

    public RefreshableListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
            sViewsWithIds));
    }

    private RefreshableListBinding(
        @Nullable DataBindingComponent bindingComponent,
        View root,
        @NonNull Object[] bindings) {
        // Two local observable fields: index 0 for selected and index 1 for refreshing, matching
        // the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2,
            (MaterialButton) bindings[2],
            (RecyclerView) bindings[3],
            (SwipeRefreshLayout) bindings[1]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // onRefresh and onClick ignore their verifier argument, so the numbers given to the two
        // handlers do not change what a gesture does.
        this.refreshListener = new RefreshHandler(this, 1);
        this.clickListener = new ClickHandler(this, 2);

        // Runs last so the views and both listeners are assigned before the first rebind is
        // queued.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 0x8 alone, dropping other pending bits, yet every mask in
            // executeBindings covers 0x8, so the next pass recomputes everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 was registered with viewModel.selected, so its changes set bit 0x1.
                return onChangeSelectedFlag((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeRefreshFlag((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectedFlag(ObservableField<Boolean> SelectedFlag, int fieldId) {
        // fieldId 0 means the whole observable changed, as ObservableField.set reports; any other
        // property ID is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshFlag(ObservableField<Boolean> RefreshFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PagerData viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void onRefresh(int verifier) {
        // Reads the field once into a local so the null check and the call use the same object.
        final PagerData viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
    }
    @Override
    public final void onClick(int verifier, android.view.View view) {
        final PagerData viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes arriving during this pass set
        // fresh bits and queue another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.Boolean viewModelSelectedGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRefresh = null;
        PagerData viewModel = this.viewModel;
        boolean viewModelRefreshJavaLangObjectNull = false;
        java.lang.Boolean viewModelRefreshGetValue = null;
        boolean viewModelRefreshGetValue1 = false;
        java.lang.Boolean viewModelSelectedGetValueJavaLangObjectNullBoxedViewModelSelectedGetValue = null;
        boolean viewModelSelectedGetValue1 = false;

        // Mask 0xf covers all four bits; with none set, neither field is read.
        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0xd is selected, viewModel and the full-pass bit; setViewModel alone (0x4)
                // passes both this check and the refreshing one.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.getSelected();
                        }
                        // Called even with null, so a replaced or removed field is unregistered
                        // from index 0.
                        updateRegistration(0, viewModelSelected);


                        if (viewModelSelected != null) {
                            // read viewModel.selected.get()
                            viewModelSelectedGetValue = viewModelSelected.get();
                        }

                        viewModelSelectedGetValueJavaLangObjectNullBoxedViewModelSelectedGetValue = (viewModelSelectedGetValue);
                        // unbox viewModel.selected.get(), null counts as false
                        viewModelSelectedGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedGetValueJavaLangObjectNullBoxedViewModelSelectedGetValue);
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refresh
                            viewModelRefresh = viewModel.getRefreshing();
                        }
                        updateRegistration(1, viewModelRefresh);


                        if (viewModelRefresh != null) {
                            // read viewModel.refresh.get()
                            viewModelRefreshGetValue = viewModelRefresh.get();
                        }

                        // read viewModel.refresh.get() != null
                        viewModelRefreshJavaLangObjectNull = (viewModelRefreshGetValue) != (null);
                        // Unboxed only when non-null, so a missing refreshing value keeps the
                        // default false and the spinner is turned off.
                        if (viewModelRefreshJavaLangObjectNull) {


                            // read viewModel.refresh.get().booleanValue()
                            viewModelRefreshGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshGetValue);
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            VisibilityAdapter.setVisibility(this.actionButton, viewModelSelectedGetValue1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // No setter or field change sets bit 0x8, so the listeners are attached only on passes
            // that follow invalidateAll.
            this.actionButton.setOnClickListener(clickListener);
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs on refreshing changes, view model changes and full passes.
            this.refreshLayout.setRefreshing(viewModelRefreshGetValue1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.refresh
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
