/*
 * Loads the BEM configuration from BemEngine when the BaseViewModel online hook fires, and falls
 * back to the locally stored configuration in the offline hook. The result is published through
 * the config LiveData, and loading brackets the remote fetch.
 */
package meltaren.reply.eu.view_models.bem

import androidx.lifecycle.MutableLiveData
import app.dormelin.BemEngine
import app.prefs.Storage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import meltaren.reply.eu.models.bem.BemConfig
import meltaren.reply.eu.view_models.BaseViewModel

class BemViewModel : BaseViewModel() {

    private val repository = BemEngine

    val config = MutableLiveData<BemConfig?>()

    val loading = MutableLiveData<Boolean?>()


    init {
        startObservingPrimary()
    }


    private fun loadConfig (): Job {

        // The fetch runs in the view model's scope. loading is set to true before the suspend call
        // and back to false after it. Only the first element of the returned pair is published to
        // config.
        return scope.launch {

            loading.value = true

            val configAndThrowable = repository.getVehicleConfiguration()

            config.value = configAndThrowable.first

            loading.value = false

        }

    }


    override fun onCleared () {

        stopObservingPrimary()

        super.onCleared()

    }


    override fun onOnline () {

        loadConfig()

    }


    override fun onOffline () {

        loading.value = false

        // Without a connection, fall back to the stored configuration
        config.value = Storage.bemConfig

    }

}
