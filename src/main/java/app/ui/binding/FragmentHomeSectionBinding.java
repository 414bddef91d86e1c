/*
 * Lets the home screen's swipe-to-refresh root call a RefreshListener view model, and hands five
 * buttons, the home widget and the included loading overlay to HomeBaseBinding. setViewModel and
 * invalidateAll only raise dirty bits and ask for a rebind. executeBindings later takes and clears
 * the bits and rebuilds the refresh listener. Every read and write of mDirtyFlags holds the
 * binding's lock, so a raised bit is either seen by the running rebind or left for the next one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvera.easyway.R;

import meltaren.reply.eu.view_models.RefreshListener;
import meltaren.reply.eu.widgets.Button;
import meltaren.reply.eu.widgets.HomeDseWidget;

/**
 * Data binding for the home screen: a swipe on the root refresh layout is handed to the view
 * model's onRefreshRequested. Bits: 0x1 view model changed, 0x2 full rebind.
 */
public class FragmentHomeSectionBinding extends HomeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the other views have ids and no binding expressions.
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array that mapBindings fills. The constructor casts slots 1
        // to 6 to the widget types and binds slot 7 as the loading overlay's root, so both lists
        // must agree.
        sViewsWithIds.put(R.id.primary_button, 1);
        sViewsWithIds.put(R.id.secondary_button, 2);
        sViewsWithIds.put(R.id.tertiary_button, 3);
        sViewsWithIds.put(R.id.quaternary_button, 4);
        sViewsWithIds.put(R.id.quinary_button, 5);
        sViewsWithIds.put(R.id.dse_widget, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }

    @NonNull
    private final SwipeRefreshLayout refreshLayout;

    private long mDirtyFlags = -1L;

    public FragmentHomeSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root in slot 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentHomeSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (HomeDseWidget) bindings[6]
            , LoadingBinding.bind((View) bindings[7])
            );
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings installs the listener even if
        // setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable RefreshListener viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits. For example, after setViewModel alone the flags are 0x1, and 0x1 &
        // 0x3 = 1, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // The model is captured once per rebind, so the listener keeps calling the model that
            // was set when it was built until the next rebind replaces it.
            final RefreshListener model = this.viewModel;
            // Without a model a swipe only stops the spinner.
            this.refreshLayout.setOnRefreshListener(() -> {
                if (model != null) {
                    model.onRefreshRequested();
                }
                this.refreshLayout.setRefreshing(false);
            });
        }
    }
}
