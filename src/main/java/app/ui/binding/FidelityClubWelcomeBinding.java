/*
 * Data-binds the club welcome screen. Clicks on four views reach the screen model's actions
 * through numbered ClickHandler callbacks. The binding also follows the model's uiState StateFlow,
 * so that one button's enabled state and the subtitle's visibility track whether a country is
 * selected. Changes are recorded as bits in mDirtyFlags under this object's lock: setScreenModel
 * sets bit 1, a uiState emission sets bit 0, and invalidateAll sets bit 2. executeBindings takes a
 * snapshot of the flags, clears them, and applies only the parts that the set bits call for.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dorvera.easyway.R;

import controller.ClubWelcomeController;
import callback.ClickHandler;
import meltaren.reply.eu.view_models.fidelity_onboarding.FidelityClubWelcomeVM;
import adapters.VisibilityAdapter;

/**
 * Implements ClickCallback so that each ClickHandler created below calls back into handle with its
 * own source id.
 */
public class FidelityClubWelcomeBinding extends AbstractScreenBinding implements ClickHandler.ClickCallback{

    /**
     * null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slot indices (6 to 12) in the array that mapBindings fills. Slots 0 to
     * 5 are not listed here and are filled by mapBindings from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.tvWelcomeBack, 8);
        sViewsWithIds.put(R.id.tvCountry, 9);
        sViewsWithIds.put(R.id.appCompatImageView3, 10);
        sViewsWithIds.put(R.id.constraintLayout2, 11);
        sViewsWithIds.put(R.id.guideline, 12);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Slot 1 of the bindings array. Its clicks go to onChangeCountry through source id 1.
     */
    private final MaterialCardView cardView;
    // listeners
    private final View.OnClickListener firstClickListener;
    /**
     * Each listener is a ClickHandler with a fixed source id (first 1, second 2, third 3, fourth
     * 4) that handle switches on. The listeners are attached to views only in executeBindings.
     */
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;
    // bit 0: uiState, bit 1: screenModel, bit 2: rebind everything
    private long mDirtyFlags = -1L;

    /**
     * 13 is the total slot count, covering indices 0 to 12 of the array built from sIncludes and
     * sViewsWithIds.
     */
    public FidelityClubWelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed fields, which here is just the uiState flow
     * registered under local field 0. When slot 6 is null, loadingBinding is passed as null.
     */
    private FidelityClubWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[10]
            , (MaterialButton) bindings[5]
            , (ConstraintLayout) bindings[11]
            , (MaterialButton) bindings[4]
            , (Guideline) bindings[12]
            , (bindings[6] != null) ? LoadingBinding.bind((View) bindings[6]) : null
            , (ScrollView) bindings[7]
            , (MaterialButton) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        this.thirdButton.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Wiring happens in executeBindings: fourth goes to firstButton, third to secondButton,
        // first to cardView and second to thirdButton. For example, a tap on firstButton reaches
        // handle with id 4 and calls onDontAskAgain.
        thirdClickListener = new ClickHandler(this, 3);
        fourthClickListener = new ClickHandler(this, 4);
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        // Sets only bit 2, so the first executeBindings attaches the listeners and computes the
        // country-dependent state.
        invalidateAll();
    }

    /**
     * True while any dirty bit is set. Only this binding's own flags are checked.
     */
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
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Local field 0 is the uiState flow registered in executeBindings; any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiState((kotlinx.coroutines.flow.StateFlow<FidelityClubWelcomeVM.WelcomeUiState>) object, fieldId);
        }
        return false;
    }
    /**
     * Any fieldId 0 notification marks bit 0. Returning true tells the data binding framework to
     * schedule a rebind.
     */
    private boolean onChangeUiState(kotlinx.coroutines.flow.StateFlow<FidelityClubWelcomeVM.WelcomeUiState> UiState, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Marks bit 1 and requests a rebind, so the next pass registers the new model's uiState and
     * recomputes the country flag. The listeners are not touched.
     */
    @Override
    public void setScreenModel(@Nullable ClubWelcomeController ScreenModel) {
        this.mScreenModel = ScreenModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Each case copies mScreenModel into a local once, so the null check and the call use the same
     * reference. While no screen model is set, clicks do nothing.
     */
    @Override
    public final void handle(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                    // localize variables for thread safety
                    ClubWelcomeController screenModel = mScreenModel;
                    boolean screenModelJavaLangObjectNull = false;
                    screenModelJavaLangObjectNull = (screenModel) != (null);
                    if (screenModelJavaLangObjectNull) {
                        screenModel.onChangeCountry();
                    }
                    break;
                }
            case 2: {
                    // localize variables for thread safety
                    ClubWelcomeController screenModel = mScreenModel;
                    boolean screenModelJavaLangObjectNull = false;
                    screenModelJavaLangObjectNull = (screenModel) != (null);
                    if (screenModelJavaLangObjectNull) {
                        screenModel.onSkip();
                    }
                    break;
                }
            case 3: {
                    // localize variables for thread safety
                    ClubWelcomeController screenModel = mScreenModel;
                    boolean screenModelJavaLangObjectNull = false;
                    screenModelJavaLangObjectNull = (screenModel) != (null);
                    if (screenModelJavaLangObjectNull) {
                        screenModel.onContinue();
                    }
                    break;
                }
            case 4: {
                    // localize variables for thread safety
                    ClubWelcomeController screenModel = mScreenModel;
                    boolean screenModelJavaLangObjectNull = false;
                    screenModelJavaLangObjectNull = (screenModel) != (null);
                    if (screenModelJavaLangObjectNull) {
                        screenModel.onDontAskAgain();
                    }
                    break;
                }
        }
    }
    /**
     * Flags are read and zeroed under the lock, so changes that arrive during this pass set fresh
     * bits for the next one. For example, flags equal to 0x2 after setScreenModel run the 0x7
     * branches but skip the 0x4 listener step.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // screenModel
        ClubWelcomeController screenModel = mScreenModel;
        // screenModel.uiState.getValue().getSelectedCountry() != null
        boolean screenModelUiStateValuegetSelectedCountryJavaLangObjectNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // screenModel.uiState
            kotlinx.coroutines.flow.StateFlow<FidelityClubWelcomeVM.WelcomeUiState> screenModelUiState = null;
            if (screenModel != null) {
                screenModelUiState = screenModel.getUiState();
            }
            // Moves observation of local field 0 to the current flow, or clears it when the model
            // or flow is null, so later emissions arrive through onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, screenModelUiState);

            // screenModel.uiState.getValue()
            FidelityClubWelcomeVM.WelcomeUiState screenModelUiStateValue = null;
            if (screenModelUiState != null) {
                screenModelUiStateValue = screenModelUiState.getValue();
            }
            // The flag is true only when a model, its flow, the flow's value and a selected
            // country are all present; any null along that chain leaves it false.
            if (screenModelUiStateValue != null && screenModelUiStateValue.getSelectedCountry() != null) {
                screenModelUiStateValuegetSelectedCountryJavaLangObjectNull = true;
            }
        }
        // Listeners are attached only on a full rebind (bit 2), which invalidateAll triggers from
        // the constructor.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstButton.setOnClickListener(this.fourthClickListener);
            this.secondButton.setOnClickListener(this.thirdClickListener);
            this.cardView.setOnClickListener(this.firstClickListener);
            this.thirdButton.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // With no country selected, secondButton, which carries the continue listener, is
                // disabled, and subtitleText gets the same false flag through
                // VisibilityAdapter.setVisible.
                this.secondButton.setEnabled(screenModelUiStateValuegetSelectedCountryJavaLangObjectNull);
                VisibilityAdapter.setVisible(this.subtitleText, screenModelUiStateValuegetSelectedCountryJavaLangObjectNull);
        }
    }
}
