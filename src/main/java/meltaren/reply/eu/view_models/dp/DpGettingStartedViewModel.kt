/*
 * Holds state for a getting-started screen: network connectivity, a DP-enabled flag, and a video
 * id taken from cached or freshly fetched feature labels. On creation a coroutine on the base
 * scope sets the flag and then calls fetchVideoId. The monitor this view model creates is closed
 * in onCleared.
 */
package meltaren.reply.eu.view_models.dp

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.NetworkManager
import app.network.NetworkStatusMonitor
import kotlinx.coroutines.launch
import app.repository.FeaturesLabelsCache
import meltaren.reply.eu.network.models.FeaturesLabels
import meltaren.reply.eu.view_models.BaseViewModel

class DpGettingStartedViewModel : BaseViewModel() {
    private val labelsCache = FeaturesLabelsCache.instance
    private val networkStatus = NetworkStatusMonitor()
    val networkConnectedLiveData: LiveData<Boolean> get() = networkStatus.networkConnected

    private val dpStatusData = MutableLiveData<Boolean>()
    val dpStatus: LiveData<Boolean> get() = dpStatusData
    var progress: Float = 0f

    init {
        scope.launch {
            dpStatusData.value = NetworkManager.isDpEnabled()
            fetchVideoId()
        }
    }

    // Reads the "v" query parameter, preferring the EWA video over the first video.
    private fun videoIdFrom(labels: FeaturesLabels): String {
        // For a videoEwa URL whose query is v=abc, this returns abc. If videoEwa is null or has no
        // v, video1's v is tried, and an empty string results if neither has one.
        return labels.video.videoEwa?.let { Uri.parse(it) }?.getQueryParameter("v")
            ?: Uri.parse(labels.video.video1).getQueryParameter("v") ?: ""
    }

    suspend fun fetchVideoId(): String {
        // Since videoIdFrom never returns null, any cached labels end the search here, even when
        // the id found is empty.
        val cachedId = labelsCache.getLabels()?.let(::videoIdFrom)
        if (cachedId != null) return cachedId

        // Labels are fetched only when none are cached, and a null fetch result gives an empty
        // string.
        val freshId = labelsCache.fetchLabels()?.let(::videoIdFrom)
        return freshId ?: ""
    }

    override fun onCleared() {
        networkStatus.close()
        super.onCleared()
    }
}
