/*
 * Data binding for a country selection screen. It enables the main button only while the view
 * model's countries state has a selected country, and it routes button and back clicks to the view
 * model. Changes travel through dirtyFlags: setViewModel and the countries StateFlow set bits, and
 * o() takes and clears them under the object lock, rereads the state and updates the views. The
 * flow is registered as local field 0 inside o(), so when it emits, I() and onCountriesChanged
 * mark it dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import kotlinx.coroutines.flow.StateFlow;
import callback.ClickHandler;
import meltaren.reply.eu.models.fidelity.FidelityCountry;
import meltaren.reply.eu.view_models.fidelity_onboarding.FidelityCountriesVM;
import viewmodels.ListViewModel;

public class FidelityCountryButtonBinding extends RecyclerListBinding  implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the textView28 and rv ids to slots 3 and 4 of the bindings array; the constructor reads
     * those slots as the title text and the RecyclerView.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.dorvera.easyway.R.id.textView28, 3);
        viewIdMap.put(com.dorvera.easyway.R.id.rv, 4);
    }
    private final ConstraintLayout rootLayout;
    private final AppCompatImageButton backButton;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener countryClickListener;
    // bit 0: countries flow, bit 1: view model, bit 2: full rebind
    private long dirtyFlags = -1;
    public FidelityCountryButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    /**
     * In the bindings array, slot 0 is the root layout, slot 1 the back button and slot 2 the main
     * button. The 1 passed to super is the local field count, matching the single countries flow
     * registered in o(). Listener ids 1 and 2 select the branch in handleClick. E() runs last,
     * after the listeners exist, so the first pass can attach them.
     */
    private FidelityCountryButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (AppCompatImageButton) bindings[1];
        this.backButton.setTag(null);
        R(root);
        backClickListener = new ClickHandler(this, 1);
        countryClickListener = new ClickHandler(this, 2);
        E();
    }

    /**
     * Reports pending work whenever any dirty bit is set. It reads the flags under the same lock
     * that the setters and o() use.
     */
    @Override
    public boolean C() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces all flags with the full-rebind bit 0x4 instead of OR-ing it in. Because o()
     * refreshes on any of bits 0x7, this still covers the countries and view model bits.
     */
    @Override
    public void E() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        M();
    }

    /**
     * Only local field 0, the countries flow, is observed; any other id reports no change.
     */
    @Override
    protected boolean I(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountriesChanged((StateFlow<FidelityCountriesVM.CountriesUiState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change of the flow's value. It sets bit 0 and returns true; any
     * other fieldId leaves the flags alone and returns false.
     */
    private boolean onCountriesChanged(StateFlow<FidelityCountriesVM.CountriesUiState> ViewModelCountries, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the view model and sets bit 1, so the next o() reads countries from the new model and
     * re-registers its flow.
     */
    @Override
    public void setViewModel(ListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        f(29);
        super.M();
    }

    /**
     * The flags are copied and cleared in one synchronized step. A change that arrives while the
     * views update therefore sets a bit again for a later pass instead of being wiped.
     */
    @Override
    protected void o() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingExpressionUtilBoolViewModelCountriesSelectedCountryNotNull = false;
        StateFlow<FidelityCountriesVM.CountriesUiState> viewModelCountries = null;
        FidelityCountry viewModelCountriesSelectedCountry = null;
        FidelityCountriesVM.CountriesUiState viewModelCountriesValue = null;
        ListViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.countries
                    viewModelCountries = viewModel.getCountries();
                }
                // The flow is re-registered as local field 0 on every pass, with null when there
                // is no view model. This keeps the observed flow tied to the current view model.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCountries);


                if (viewModelCountries != null) {
                    // read viewModel.countries.value
                    viewModelCountriesValue = viewModelCountries.getValue();
                }


                if (viewModelCountriesValue != null) {
                    // read viewModel.countries.value.selectedCountry
                    viewModelCountriesSelectedCountry = viewModelCountriesValue.getSelectedCountry();
                }


                // read (viewModel.countries.value.selectedCountry) != null
                androidxDatabindingExpressionUtilBoolViewModelCountriesSelectedCountryNotNull = (viewModelCountriesSelectedCountry) != (null);
        }
        // Example: a state whose selectedCountry is non-null gives true and enables the button. A
        // missing view model, a null state value or a null selection all leave the flag false, so
        // the button is disabled.
        if ((dirtyFlags & 0x7L) != 0) {

            this.button.setEnabled(androidxDatabindingExpressionUtilBoolViewModelCountriesSelectedCountryNotNull);
        }
        // Listeners are attached only on the full-rebind pass, because the same two listener
        // objects are used for the binding's whole life.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button.setOnClickListener(this.countryClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }
    /**
     * Id 2 comes from countryClickListener on the main button and calls onConfirmClicked; id 1
     * comes from backClickListener on the back button and calls onBackClicked. If no view model is
     * set, the click is dropped, and any other id does nothing.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
        case 2: {
        ListViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onConfirmClicked();
        }
        break;
        }
        case 1: {
        ListViewModel viewModel_1 = this.mViewModel;
        boolean viewModelJavaLangObjectNull_1 = false;



        viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
        if (viewModelJavaLangObjectNull_1) {




            viewModel_1.onBackClicked();
        }
        break;
        }
        }
    }
}
