/*
 * The fragment inflates its layout in onCreateView, ties the binding to the view lifecycle and
 * passes it down the onBindingReady chain. It drops the binding in onDestroyView, so getBinding is
 * null outside the view's lifetime. The view model is only stored here: subclasses set it with
 * setViewModel or registerView, and observeViewModel then turns its dialog queue into child
 * dialogs.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ha.DefaultViewModelFactories;

import meltaren.reply.eu.view_models.BaseViewModel;

/**
 * The base of the fragments whose view is a data-binding layout: inflates getLayoutId(), hands the
 * new binding to the fragment once, and holds the fragment's view model.
 * <p>
 * The fragments take the new binding under different names; each overrides one of
 * onBindingReady, bindDataBinding, bindViewBinding and onBindBinding, and the defaults pass the
 * binding down that chain until it reaches the overridden one.
 */
public abstract class BaseSectionFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    private B binding;
    private VM viewModel;

    public abstract int getLayoutId();

    /** The app's component builds the section's view models, as it does for the Hilt entry points. */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * getBoundViewModel and registerView are other names for getViewModel and setViewModel,
     * reaching the same field.
     */
    public VM getBoundViewModel() {
        return getViewModel();
    }

    public void registerView(VM viewModel) {
        setViewModel(viewModel);
    }

    public void onBindingReady(B dataBinding) {
        bindDataBinding(dataBinding);
    }

    public void bindDataBinding(B dataBinding) {
        bindViewBinding(dataBinding);
    }

    public void bindViewBinding(B dataBinding) {
        onBindBinding(dataBinding);
    }

    /**
     * The end of the chain. A fragment that overrides none of the four gets only its inflated
     * view.
     */
    public void onBindBinding(B dataBinding) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Adding it here as well would give the view two parents and throw.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Uses the view's lifecycle, not the fragment's, so LiveData bound in the layout stops
        // updating once the view is destroyed, even while the fragment sits on the back stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Runs before the root is returned, so subclasses see a bound view that is not yet
        // attached.
        onBindingReady(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets go of the old view hierarchy, so a fragment kept on the back stack does not hold
        // it.
        binding = null;
    }

    /**
     * Shows the dialogs the view model queues while the view lives; the value is cleared once
     * shown, so a new view does not show the same dialog again.
     */
    public void observeViewModel() {
        VM model = getViewModel();
        // Without a view model nothing is observed, so it must be set before this is called.
        if (model == null) {
            return;
        }
        // Must run once the view exists, since getViewLifecycleOwner throws before onCreateView;
        // each call adds one more observer.
        model.getDialogQueueLiveData().observe(getViewLifecycleOwner(), dialog -> {
            if (dialog != null) {
                dialog.getFirst().show(getChildFragmentManager(), dialog.getSecond());
                model.setCurrentDialog(dialog);
                // Setting null notifies this observer again, which then stops at the null check.
                model.getDialogQueueLiveData().setValue(null);
            }
        });
    }
}
