/*
 * Data-binding implementation that shows one DseRecapRealTimeItemModel as three included
 * score-trend cards, one each for the vehicle, fuel and safety scores. Dirty bits record what
 * changed: 0x1, 0x2 and 0x4 for the three included bindings, 0x8 for the data and 0x10 for a full
 * refresh. setData and E() set those bits. o() swaps them for zero under the lock, pushes titles,
 * scores, trends and the highlight flag into the child bindings, then runs each child's pending
 * bindings. The three children also receive E(), C() and the lifecycle owner along with this
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvera.easyway.R;

import app.dse.recap3.DseRecapRealTimeItemModel;
import meltaren.reply.eu.enums.dse.ScoreTrend;

@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public class DseRecapTrendsBinding extends WidgetsBaseBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, holds three includes of the same card layout at slots 1, 2 and 3; with
        // the root that makes the 4 slots requested from mapBindings.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"partial_dse_recap_trend_card_score", "partial_dse_recap_trend_card_score", "partial_dse_recap_trend_card_score"},
            new int[] {1, 2, 3},
            new int[] {R.layout.partial_dse_recap_trend_card_score, R.layout.partial_dse_recap_trend_card_score, R.layout.partial_dse_recap_trend_card_score});
        sViewsWithIds = null;
    }

    // All bits are set until the constructor's E() call replaces the value with 0x10.
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;

    public DseRecapTrendsBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private DseRecapTrendsBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root, @NonNull final Object[] bindings) {
        // Three local fields, one per included card, match the three cases in onFieldChange. The
        // includes at slots 1, 2 and 3 are handed to the base constructor in the order 2, 1, 3.
        super(bindingComponent,root, 3
                , (ScoreTrendBaseBinding) bindings[2], (ScoreTrendBaseBinding) bindings[1], (ScoreTrendBaseBinding) bindings[3]
                );

        // Registers each included binding with this one as its containing binding.
        setContainedBinding(this.firstWidget);

        setContainedBinding(this.secondWidget);

        setContainedBinding(this.thirdWidget);

        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        E();
    }

    @Override
    public void E() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 to 0x8 bits are dropped.
                // 0x10 alone still makes o() reread the data and reset the titles, which covers
                // them.
                this.mDirtyFlags = 0x10L;
        }

        // Each child is fully invalidated as well, so its own bindings are redone on the next
        // pass.
        this.secondWidget.E();

        this.firstWidget.E();

        this.thirdWidget.E();

        M();
    }

    @Override
    public boolean C() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Children are checked after this binding's own flags, in the order second, first, third;
        // the first child with pending work ends the search.
        if (this.secondWidget.C()) {
            return true;
        }

        if (this.firstWidget.C()) {
            return true;
        }

        if (this.thirdWidget.C()) {
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // localFieldId tells which included card reported a change; an id outside 0 to 2 is
        // ignored and returns false.
        switch(localFieldId) {
            case 0 :
                return this.onChangeIncludeOne((ScoreTrendBaseBinding) object, fieldId);
            case 1 :
                return this.onChangeIncludeTwo((ScoreTrendBaseBinding) object, fieldId);
            case 2 :
                return this.onChangeIncludeThree((ScoreTrendBaseBinding) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeIncludeOne(final ScoreTrendBaseBinding object, final int fieldId) {
        // Only fieldId 0 marks the include dirty. Any other id returns false and leaves the flags
        // unchanged; the same rule holds in the two methods below.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeIncludeTwo(final ScoreTrendBaseBinding object, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeIncludeThree(final ScoreTrendBaseBinding object, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // The owner is passed on to all three children so they follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.secondWidget.setLifecycleOwner(lifecycleOwner);

        this.firstWidget.setLifecycleOwner(lifecycleOwner);

        this.thirdWidget.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setData(@Nullable final DseRecapRealTimeItemModel Data) {
        this.mData = Data;
        synchronized(this) {
                // 0x8 falls inside the 0x18 mask in o(), so the next pass reloads scores, trends
                // and highlight. Since 0x10 is not set, the titles are left alone.
                this.mDirtyFlags |= 0x8L;
        }
        f(12);
        super.M();
    }

    @Override
    protected void o() {
        // Flags are copied and cleared under the lock, so a setData that arrives while this runs
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when data is null: scores 0, trends null and showTrends false,
        // so each card shows a zero score without highlight.
        boolean showTrends = false;
        int vehicleScore = 0;
        ScoreTrend fuelTrend = null;
        int fuelScore = 0;
        int safetyScore = 0;
        ScoreTrend vehicleTrend = null;
        ScoreTrend safetyTrend = null;

        final DseRecapRealTimeItemModel data = mData;

        // Example: right after construction the flags are 0x10, and 0x10 & 0x18 is non-zero, so
        // the data is read here and the titles block below runs too.
        if ((dirtyFlags & 0x18L) != 0) {

                if (data != null) {
                    showTrends = data.getShowTrends();
                    fuelTrend = data.getFuelTrend();
                    fuelScore = data.getFuelScore();
                    safetyScore = data.getSafetyScore();
                    vehicleTrend = data.getVehicleTrend();
                    safetyTrend = data.getSafetyTrend();
                    vehicleScore = data.getVehicleScore();
                }
        }
        // The titles are fixed and only set when everything was invalidated.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstWidget.setTitle(A().getResources().getString(R.string.index_vehicle));
            this.secondWidget.setTitle(A().getResources().getString(R.string.index_fuel));
            this.thirdWidget.setTitle(A().getResources().getString(R.string.index_safety));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.firstWidget.setScoreValue(vehicleScore);
            this.firstWidget.setTrend(vehicleTrend);
            this.firstWidget.setHighlighted(showTrends);
            this.secondWidget.setScoreValue(fuelScore);
            this.secondWidget.setTrend(fuelTrend);
            this.secondWidget.setHighlighted(showTrends);
            this.thirdWidget.setScoreValue(safetyScore);
            this.thirdWidget.setTrend(safetyTrend);
            this.thirdWidget.setHighlighted(showTrends);
        }
        // Each child runs its pending bindings on every pass, whatever bits were set, so values
        // pushed into them above take effect now.
        executeBindingsOn(secondWidget);
        executeBindingsOn(firstWidget);
        executeBindingsOn(thirdWidget);
    }
}
