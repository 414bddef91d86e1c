/*
 * Links a view model to a LoadingViewManager obtained for this class. It exposes the manager's
 * observed loading state and starts or finishes the terms-and-conditions loading event. The
 * manager is attached in the constructor and detached in onCleared, so startTermsTimeout and
 * finishTerms act on a manager that stays attached for the view model's lifetime.
 */
package meltaren.reply.eu.view_models;

import androidx.lifecycle.LiveData;

import meltaren.reply.help.utils.LoadingViewManager;

public final class TermsAndConditionsViewModel extends BaseViewModel {

    private final LoadingViewManager loadingViewManager;
    private final LoadingViewManager.LoadingEvent.DoTermsAndConditions termsEvent;
    private final LiveData<Boolean> loadingState;

    public TermsAndConditionsViewModel() {
        super();
        LoadingViewManager attached = LoadingViewManager.Companion.forViewModel(TermsAndConditionsViewModel.class);
        this.loadingViewManager = attached;
        this.termsEvent = LoadingViewManager.LoadingEvent.DoTermsAndConditions.INSTANCE;
        // The state LiveData is read once here, so every caller of getLoadingState gets the same
        // instance.
        this.loadingState = attached.observeState();
    }

    public final LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public final void startTermsTimeout() {
        // mask 2: the timeout argument falls back to its default value
        loadingViewManager.startEvent(termsEvent, -1L);
    }

    public final void finishTerms() {
        // Finishes the same singleton event that startTermsTimeout started.
        loadingViewManager.finishEvent(termsEvent);
    }

    @Override
    protected void onCleared() {
        // Detaches by class, matching the forViewModel call in the constructor, before the base
        // cleanup runs.
        loadingViewManager.detachViewModel(TermsAndConditionsViewModel.class);
        super.onCleared();
    }
}
