package meltaren.reply.eu.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.FeaturesLabelsCache
import kotlinx.coroutines.launch
import meltaren.reply.help.utils.LoadingViewManager

/**
 * The privacy notice page: its URL from the back-end's feature labels (null when they can't be
 * had, and the page falls back to its default), and the loading state, shown from the start until
 * the page has finished loading.
 */
class PrivacyPolicyViewModel : BaseViewModel() {

    private val loadingManager = LoadingViewManager.forViewModel(PrivacyPolicyViewModel::class.java)
    private val urlLiveData = MutableLiveData<String?>()

    val loggingEnabled: LiveData<Boolean> = loadingManager.observeState()
    val privacyPolicyUrl: LiveData<String?> get() = urlLiveData

    init {
        loadingManager.startEvent(LoadingViewManager.LoadingEvent.PrivacyPolicy)
        scope.launch { urlLiveData.value = FeaturesLabelsCache.instance.fetchLabels()?.privacyPolicy?.url }
    }

    /** Ends the loading state once the page has finished. */
    fun clearLog() = loadingManager.finishEvent(LoadingViewManager.LoadingEvent.PrivacyPolicy)

    override fun onCleared() {
        super.onCleared()
        loadingManager.detachViewModel(PrivacyPolicyViewModel::class.java)
    }
}
