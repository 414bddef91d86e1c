/*
 * Binds a layout with a title, a swipe-refresh container, a button and a RecyclerView to a
 * GarageController. Title clicks, button clicks and pull-to-refresh go through ClickHandler and
 * RefreshAdapter back into onClick and onRefresh, which call the controller if one is set. A long
 * of dirty bits, guarded by synchronized(this), records what changed: 0x1 is the observed state
 * flow, 0x2 is the controller and 0x4 is the initial pass set by E(). o() takes and clears those
 * bits, sets the listeners on the 0x4 pass and copies the UiState loading flag to the refresh
 * spinner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.databinding.o_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import garage.GarageController;
import kotlinx.coroutines.flow.StateFlow;
import callback.ClickHandler;
import listeners.RefreshAdapter;
import meltaren.reply.eu.view_models.fidelity_onboarding.GarageVM;

public class GarageListBinding extends AbstractRecyclerBinding implements ClickHandler.ClickCallback, RefreshAdapter.RefreshHandler {

    private static final ViewDataBinding.i_2 sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final SwipeRefreshLayout swipeRefresh;
    @NonNull
    private final MaterialButton button;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Starts with every bit set, so C() reports pending work until the constructor's E() call
     * replaces the value with 0x4.
     */
    private long dirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;

    public GarageListBinding(@NonNull f_2 component, @NonNull View root) {
        this(component, root, H(component, root, 5, sIncludes, sViewsWithIds));
    }

    private GarageListBinding(f_2 component, View root, Object[] objects) {
        // Slot 1 (the title) and slot 4 (the RecyclerView) go up to AbstractRecyclerBinding. Slots
        // 0, 2 and 3 are read below, and each view's tag is cleared as it is taken.
        super(component, root, 1, (TextView) objects[1], (RecyclerView) objects[4]);
        titleView.setTag(null);
        rootLayout = (LinearLayoutCompat) objects[0];
        rootLayout.setTag(null);
        swipeRefresh = (SwipeRefreshLayout) objects[2];
        swipeRefresh.setTag(null);
        button = (MaterialButton) objects[3];
        button.setTag(null);

        R(root);

        // listeners
        clickListener3 = new ClickHandler(this, 3);
        // Ids 1 and 3 must match the cases in onClick. onRefresh ignores the 2.
        clickListener1 = new ClickHandler(this, 1);
        refreshListener = new RefreshAdapter(this, 2);
        // E() resets the bits to 0x4, and 0x4 is the only bit that makes o() install the three
        // listeners created above.
        E();
    }

    @Override
    public boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void E() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        M();
    }

    /**
     * Field 0 matches the id passed with the state flow to o_2.a in o(). Any other field id is
     * reported as not handled.
     */
    @Override
    protected boolean I(int fieldId, Object object, int fieldValue) {
        if (fieldId == 0) {
            return onStateChanged((StateFlow<GarageVM.UiState>) object, fieldValue);
        }
        return false;
    }

    /**
     * Only a fieldId of 0 sets bit 0x1 and returns true. The flow argument is never read.
     */
    private boolean onStateChanged(StateFlow<GarageVM.UiState> flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The controller is stored before bit 0x2 is set. A null controller is allowed and makes the
     * next o() set refreshing to false, because no flow or state is found.
     */
    @Override
    public void setViewModel(@Nullable GarageController viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        f(29);
        super.M();
    }

    @Override
    public final void onRefresh(int i) {
        GarageController vm = mViewModel;
        if (vm != null) {
            vm.refresh();
        }
    }

    /**
     * sourceId 1 comes from the title listener and 3 from the button listener. Any other id does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                GarageController vm = mViewModel;
                if (vm != null) {
                    vm.onTitleClicked();
                }
                break;
            }
            case 3: {
                GarageController vm = mViewModel;
                if (vm != null) {
                    vm.onButtonClicked();
                }
                break;
            }
        }

    }

    static {
        sIncludes = null;

        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(com.dorvera.easyway.R.id.rv, 4);
    }

    @Override
    protected void o() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GarageController vm = mViewModel;
        // The mask 0x7 covers all three bits, so any change rereads the state. Example: after
        // setViewModel only 0x2 is set, 0x2 & 0x7 = 0x2, so the state is read but the listener
        // block is skipped.
        long invalidationFlags = dirtyFlags & 0x7L;
        boolean uiStateIsRefreshing = false;

        if (invalidationFlags != 0) {
            StateFlow<GarageVM.UiState> stateFlow = null;
            if (vm != null) {
                stateFlow = vm.getStateFlow();
            }
            o_2.a(this, 0, stateFlow);

            GarageVM.UiState uiState = null;
            if (stateFlow != null) {
                uiState = stateFlow.getValue();
            }
            if (uiState != null) {
                uiStateIsRefreshing = uiState.isLoading();
            }
        }
        // Only the 0x4 pass from E() installs the listeners. Later passes with only 0x1 or 0x2
        // skip this block.
        if ((dirtyFlags & 0x4L) != 0) {
            titleView.setOnClickListener(this.clickListener1);
            swipeRefresh.setOnRefreshListener(this.refreshListener);
            button.setOnClickListener(this.clickListener3);
        }
        if (invalidationFlags != 0) {
            swipeRefresh.setRefreshing(uiStateIsRefreshing);
        }
    }
}
