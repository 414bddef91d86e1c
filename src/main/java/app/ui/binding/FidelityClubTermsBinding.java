/*
 * Binds the fidelity club terms screen to a FidelityClubTermsActions view model: three buttons
 * forward clicks to onSkip, onJoin or onDontAskAgain, and the second button is enabled from the
 * gdprAccepted flag of the view model's current UiState. Setters and the state observer only set
 * bits in mDirtyFlags; o() later snapshots and clears those bits and updates just the views they
 * cover. Click handlers read mViewModel at click time, so a view model set after binding still
 * receives clicks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import fidelity.FidelityClubTermsActions;
import kotlinx.coroutines.flow.StateFlow;
import callback.ClickHandler;
import meltaren.reply.eu.view_models.fidelity_onboarding.FidelityClubTermsVM;

public class FidelityClubTermsBinding extends ContentBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.i_2 sIncludes = null;

    /**
     * Maps ids of views reached only by lookup to their slots in the bindings array, slots 4 to 8;
     * slots 0 to 3 hold the root and three MaterialButtons, whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvera.easyway.R.id.loading, 4);
        sViewsWithIds.put(com.dorvera.easyway.R.id.registration_country_tv, 5);
        sViewsWithIds.put(com.dorvera.easyway.R.id.registration_gdpr_form, 6);
        sViewsWithIds.put(com.dorvera.easyway.R.id.constraintLayout2, 7);
        sViewsWithIds.put(com.dorvera.easyway.R.id.guideline, 8);
    }

    private final ConstraintLayout constraintLayout;
    private final View.OnClickListener mCallback2;

    private final View.OnClickListener mCallback3;

    private final View.OnClickListener mCallback1;

    /**
     * Bit 0x1 marks a new state value, 0x2 a new view model and 0x4 the listener setup; starting
     * at -1 sets every bit so the first pass does all the work.
     */
    private long mDirtyFlags = -1L;

    public FidelityClubTermsBinding(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.H(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FidelityClubTermsBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[3]
                , (ConstraintLayout) bindings[7]
                , (MaterialButton) bindings[2]
                , (Guideline) bindings[8]
                , bindings[4] != null ? LoadingBinding.bind((View) bindings[4]) : null
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (MaterialButton) bindings[1]
                );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.thirdButton.setTag(null);
        R(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        E();
    }

    @Override
    public boolean C() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void E() {
        synchronized(this) {
            // Setting exactly 0x4 is enough for a full refresh, because the 0x7 mask in o() also
            // matches it and rereads the state.
            mDirtyFlags = 0x4L;
        }
        M();
    }

    @Override
    protected boolean I(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTermsStateChanged((StateFlow<FidelityClubTermsVM.UiState>) object, fieldId);
        }
        return false;
    }
    private boolean onTermsStateChanged(StateFlow<FidelityClubTermsVM.UiState> TermsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FidelityClubTermsActions viewModel) {
        // Storing the view model only marks bit 0x2; the views change on the next o() pass.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        f(27);
        super.M();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                FidelityClubTermsActions viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // A null view model turns the click into a no-op, for example a tap before
                // setViewModel.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSkip();
                }
                break;
            }
            case 2: {
                // viewModel
                FidelityClubTermsActions viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onJoin();
                }
                break;
            }
            case 3: {
                // viewModel
                FidelityClubTermsActions viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDontAskAgain();
                }
                break;
            }
        }
    }

    @Override
    protected void o() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so any change arriving during this pass sets its
            // bit again and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        FidelityClubTermsActions viewModel = mViewModel;
        StateFlow<FidelityClubTermsVM.UiState> termsState = null;
        boolean termsStateGetValueBtnSecondEnable = false;
        FidelityClubTermsVM.UiState termsStateGetValue = null;

        // Any of the three bits rereads the state; a null view model, null flow or null current
        // value all leave the enable flag false.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getState()
                    termsState = viewModel.getUiState();
                }
                androidx.databinding.o_2.a(this, 0, termsState);


                if (termsState != null) {
                    // read viewModel.getState().getValue()
                    termsStateGetValue = termsState.getValue();
                }


                if (termsStateGetValue != null) {
                    // read viewModel.getState().getValue().isSecondButtonEnabled()
                    termsStateGetValueBtnSecondEnable = termsStateGetValue.getGdprAccepted();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only when bit 0x4 is pending, that is on the first pass and
            // after E(); a thirdButton tap then reaches onClick case 1 and calls onSkip.
            this.firstButton.setOnClickListener(mCallback3);
            this.secondButton.setOnClickListener(mCallback2);
            this.thirdButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With getGdprAccepted() true the second button is enabled; until a view model with a
            // current value is set it stays disabled.
            this.secondButton.setEnabled(termsStateGetValueBtnSecondEnable);
        }
    }
}
