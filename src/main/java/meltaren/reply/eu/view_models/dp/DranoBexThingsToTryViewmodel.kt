/*
 * Supplies the two label lists for a things-to-try screen through LiveData. Loading starts in
 * init: it uses labels already in FeaturesLabelsCache, or fetches them in a coroutine when the
 * cache is empty. The loading indicator is the networkConnected LiveData of a
 * NetworkStatusMonitor, which clearLoading closes.
 */
package meltaren.reply.eu.view_models.dp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import logging.Logger
import app.network.NetworkStatusMonitor
import app.repository.FeaturesLabelsCache
import meltaren.reply.eu.view_models.BaseViewModel

class DranoBexThingsToTryViewmodel : BaseViewModel() {

    private val labelsCache = FeaturesLabelsCache.instance
    private val loadingState = NetworkStatusMonitor()
    private var myIvecoLabels = MutableLiveData<List<String>>()
    private var myCommunityLabels = MutableLiveData<List<String>>()

    init {
        Logger.log("DranoBexThingsToTryViewmodel: $this")
        loadLabels()
    }


    /**
     * With the default nulls, both lists are set to null, which is what happens when the fetch
     * returns nothing.
     */
    private fun setLabels(ivecoLabels: List<String>? = null, communityLabels: List<String>? = null) {

            myIvecoLabels.value = ivecoLabels
            myCommunityLabels.value = communityLabels
    }

    fun isLoading(): LiveData<Boolean> {
        return loadingState.networkConnected
    }

    fun loadLabels() {
        Logger.log("DranoBexThingsToTryViewmodel: getLabels")
        scope.launch {
            val labels = labelsCache.labels
            // Cached labels skip the network fetch entirely.
            if (labels != null) {
                setLabels(labels.labelListMyIveco, labels.labelListMyCommunity)
            } else {
                val downloadedLabels = labelsCache.fetchLabels()
                if (downloadedLabels == null)
                    setLabels()
                else
                    setLabels(downloadedLabels.labelListMyIveco, downloadedLabels.labelListMyCommunity)


            }
        }
    }

    val getMyIvecoLabels: LiveData<List<String>>
        get() = myIvecoLabels

    val getMyCommunityLabels: LiveData<List<String>>
        get() = myCommunityLabels

    /**
     * Closes the monitor that backs isLoading, so that LiveData is no longer fed from it.
     */
    fun clearLoading() {
        loadingState.close()
    }
}
