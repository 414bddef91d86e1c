/*
 * Tracks the vehicle gateway's connection state and shares it with the rest of the app. The
 * singleton registers itself as an Observer of EcgConnectionStatus when it is created, and each
 * PcmStatus that source reports goes through update. There the status is re-emitted on two Rx
 * subjects, a change of vehicle is detected, and a connection timestamp plus access token (on
 * connect) or a disconnect analytics event is sent from background coroutines. After that the
 * connected flag and the previous status are refreshed, and java.util.Observer listeners are told
 * only when the flag flips.
 */
package app.middleware

import analytics.AnalyticsManager
import app.dormelin.EcgEngine
import app.repository.UserRepository
import app.repository.VehicleRepository
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus
import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

/**
 * It is a java.util.Observable that publishes the connected Boolean, and at the same time an
 * Observer of the gateway status source.
 */
object ConnectionStatus : Observable(), Observer {
    val tokenRepo: UserRepository = UserRepository
    val vehicleRepo: VehicleRepository = VehicleRepository

    private val connectionStatus = EcgConnectionStatus
    private val initDisposables = CompositeDisposable()

    // pcm status
    private val behaviorPcmStatus: BehaviorSubject<PcmStatus> = BehaviorSubject.createDefault(connectionStatus.status)

    /**
     * Unlike behaviorPcmStatus, which is seeded with the status at creation and replays the latest
     * one, this subject only delivers statuses emitted after subscribing.
     */
    private val publishPcmStatus: PublishSubject<PcmStatus> = PublishSubject.create()

    val pcmDisposables = CompositeDisposable()

    private fun logBehaviorSubscribe(disposable: Disposable) {
        Logger.info("doOnSubscribe")
    }

    private fun logBehaviorDispose() {
        Logger.info("doOnDispose")
    }

    private fun logPublishSubscribe(disposable: Disposable) {
        Logger.info("doOnSubscribe")
    }

    private fun logPublishDispose() {
        Logger.info("doOnDispose")
    }

    val connectedSubject = PublishSubject.create<Boolean>()

    private val vehicleChangeSubject = PublishSubject.create<Boolean>()

    /**
     * Emits true when the phone joins the gateway of another vehicle than the one it was last
     * connected to.
     */
    fun observeVehicleChange(): io.reactivex.Observable<Boolean> = vehicleChangeSubject

    /**
     * Holds the previous status so that update can detect a connected to disconnected transition.
     * It must be reassigned only at the end of update.
     */
    @Volatile
    private var lastPcmStatus: PcmStatus = connectionStatus.status

    /**
     * Stays null until the first connection with an ssid, so the first connection never counts as
     * a vehicle change.
     */
    @Volatile
    private var lastConnectedSsid: String? = null

    @Volatile
    private var connected = connectionStatus.status.current == EcgStatus.CONNECTED_TO_PCM
        /**
         * Setting the same value again does nothing. Observers hear only real flips, for example
         * true, true, false notifies once for false.
         */
        @Synchronized private set(value) {
        if (field != value) {
            field = value
            setChanged()
            notifyObservers(field)
            Logger.info("isConnected --> $field")
        }
    }

    init {
        connectionStatus.addObserver(this)
    }

    override fun addObserver(observer: Observer?) {
        super.addObserver(observer)
        // A new observer is given the current flag at once instead of waiting for the next change.
        observer?.update(this, connected)
    }

    /**
     * With true, subscribers get the latest status immediately. With false, they get only later
     * ones.
     */
    fun observePcmStatus(fromBehavior: Boolean): io.reactivex.Observable<PcmStatus> {
        return if (fromBehavior) {
            behaviorPcmStatus
                .doOnSubscribe { logBehaviorSubscribe(it) }
                .doOnDispose { logBehaviorDispose() }
        } else {
            publishPcmStatus
                .doOnSubscribe { logPublishSubscribe(it) }
                .doOnDispose { logPublishDispose() }
        }
    }

    fun getSsid4(): String? = connectionStatus.status.ssid

    val isConnected: Boolean
        get() {
            return connected
        }

    override fun update(o: Observable?, arg: Any?) {
        (arg as? PcmStatus)?.also {
            // Arguments that are not a PcmStatus, or that come from any other Observable, are
            // ignored.
            if (o == connectionStatus) {
                val (status, ssid) = it
                behaviorPcmStatus.onNext(it)
                publishPcmStatus.onNext(it)
                if (ssid != null) {
                    if (it.isConnected) {
                        // For example, connected to ssid A and later to B emits true. Reconnecting
                        // to A again emits nothing.
                        lastConnectedSsid?.let { last -> if (last != ssid) vehicleChangeSubject.onNext(true) }
                        lastConnectedSsid = ssid
                        // Runs in GlobalScope, so it is not cancelled with any screen. The token
                        // is sent only if the repository returns one.
                        GlobalScope.launch {
                            vehicleRepo.setConnectionTimestamp(ssid, Date())

                            val token = tokenRepo.getAccessToken()

                            token?.also { nnToken ->
                                Logger.info("SendToken --> AccessToken")
                                EcgEngine.sendToken(nnToken)
                            }
                        }
                    } else if (lastPcmStatus.isConnected) {
                        // The ssid is captured now, because lastPcmStatus is overwritten below
                        // before the coroutine may run.
                        val currentSsid = lastPcmStatus.ssid
                        GlobalScope.launch {
                            // If the ssid or the vehicle lookup gives nothing, the event is
                            // reported with vin "n/a".
                            val vin = currentSsid?.let { VehicleRepository.getVehicleBySsid(it) }?.vin ?: "n/a"

                            AnalyticsManager.sendVehicleDisconnected(true, vin)
                        }
                    }
                }

                Logger.info("🌈 🌈  new [status, ssid] --> [$status, $ssid] 🌈  🌈 ")

                // The order matters: the disconnect branch above read lastPcmStatus as the
                // previous status.
                connected = it.isConnected
                lastPcmStatus = it
            }
        }
    }
}
