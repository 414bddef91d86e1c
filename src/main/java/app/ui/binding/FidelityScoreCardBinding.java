/*
 * Binds a fidelity score card to a FidelityProgramProgress and a points balance listener. Setters
 * store a value in the inherited mProgram or mCallback field, set its bit in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock and applies
 * only the parts they cover. A program change passes !isTopLevel() as the visibility flag for the
 * score label, the card and its inner ConstraintLayout, with a null program counting as not top
 * level. The button's click goes through a ClickHandler back to _internalCallbackOnClick, which
 * reads the listener at click time.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvera.easyway.R;

import adapters.VisibilityAdapter;
import callback.ClickHandler;
import app.dse.recap2.PointsBalanceItem;
import meltaren.reply.eu.models.dse.FidelityProgramProgress;

public class FidelityScoreCardBinding extends FidelityScoreBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expressions, mapped to slots 5 to 10 of the bindings array; slots
        // 0 to 4 are the tagged views read in the constructor, which is why mapBindings is asked
        // for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout0, 5);
        sViewsWithIds.put(R.id.scoreWidgetText0, 6);
        sViewsWithIds.put(R.id.scoreWidget0, 7);
        sViewsWithIds.put(R.id.linearLayout1, 8);
        sViewsWithIds.put(R.id.scoreWidgetText1, 9);
        sViewsWithIds.put(R.id.scoreWidget1, 10);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FidelityScoreCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FidelityScoreCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]

                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]

                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]

                , (meltaren.reply.eu.widgets.FidelityScoreWidget) bindings[7]

                , (meltaren.reply.eu.widgets.FidelityScoreWidget) bindings[10]

                , (android.widget.TextView) bindings[6]

                , (android.widget.TextView) bindings[9]
        );
        this.scoreLabel.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickHandler(this, 1);
        // Runs last, once all views and the click listener exist; it also replaces the all-ones
        // initial mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the no-variable bit 0x4; both tests in executeBindings include it, so this
            // alone re-applies the visibilities and the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched: the local field count passed to super is 0.
        return false;
    }

    @Override
    public void setCallback(@Nullable PointsBalanceItem.PointsBalanceListener Callback) {
        // Bit 0x2 is not tested in executeBindings; a new listener takes effect on the next click
        // because the click path reads mCallback directly.
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setProgram(@Nullable FidelityProgramProgress Program) {
        this.mProgram = Program;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing in one locked step means a setter called during this pass sets
            // bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean programIsTopLevel = false;
        meltaren.reply.eu.models.dse.FidelityProgramProgress program = mProgram;
        boolean programIsTopLevel1 = false;

        // 0x5 covers a program change (0x1) or invalidation (0x4). Example: after setProgram alone
        // dirtyFlags is 0x1, 0x1 & 0x5 = 1, so the visibilities refresh, while 0x1 & 0x4 = 0
        // leaves the click listener as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            if (program != null) {
                // read program.isTopLevel()
                programIsTopLevel = program.isTopLevel();
            }

            // read !program.isTopLevel()
            programIsTopLevel1 = !programIsTopLevel;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            VisibilityAdapter.setVisible(this.scoreLabel, programIsTopLevel1);
            VisibilityAdapter.setVisible(this.mboundView1, programIsTopLevel1);
            VisibilityAdapter.setVisible(this.mboundView3, programIsTopLevel1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView4.setOnClickListener(mCallback10);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        PointsBalanceItem.PointsBalanceListener callback = mCallback;


        // With no listener set the click is dropped; sourceId is not consulted, as this binding
        // has one click source.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.onAction();
        }
    }
    /* flag mapping
        flag 0 (0x1L): program
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
