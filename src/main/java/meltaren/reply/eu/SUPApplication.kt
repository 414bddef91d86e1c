package meltaren.reply.eu

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.data.dao.FidelityDao
import app.di.BaseApplication
import app.logging.LogSettings
import app.logging.LogTarget
import app.repository.VehicleRepository
import app.repository2.PcmAppsRepository
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import auth.msal.MSALManager
import bluetooth.BluetoothState
import com.dorvera.moblibexcomgateway.wifi.EcgConfig
import com.dorvera.moblibexcomgateway.wifi.models.WiFiCredentials
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage
import com.yariksoffice.lingver.Lingver
import com.yariksoffice.lingver.store.PreferenceLocaleStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zalritro.data.ZalritroDataManager
import meltaren.reply.eu.enums.DeepLink
import meltaren.reply.eu.enums.VehicleType
import session.AppSession
import survey.SurveyManager
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Registered as a process lifecycle observer, so the foreground state tracks the whole app rather
 * than a single activity, and it reports that state to the ECG client through isAppInForeGround.
 * Open so that a host's test application can start it after the manifest's content providers.
 */
open class SUPApplication : BaseApplication(), LifecycleObserver, EcgConfig.EcgClientStatus {

    @Inject
    lateinit var vehicleRepositoryV2: PcmAppsRepository

    @Inject
    lateinit var userDao: FidelityDao

    @Inject
    lateinit var zalritroDataManager: ZalritroDataManager

    var launchFlag: Boolean = false

    var isReady = true
        private set

    /**
     * Atomic because the lifecycle callbacks write it on the main thread, while the ECG client may
     * read it from another thread.
     */
    private val foregroundFlag: AtomicBoolean = AtomicBoolean()

    val isInForeground: Boolean
        get() = foregroundFlag.get()

    init {
        // Set during construction so the companion accessors work before onCreate runs. appContext
        // fails if it is read before the application object exists.
        instance = this
    }

    private fun createPcmBundleChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The id of the channel.
            val id = "pcm-bundle-update"

            val name = "ewa-channel-name"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(id, name, importance)
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    private fun createGeneralNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chanel = NotificationChannel(
                "general_notifications",
                "general",
                NotificationManager.IMPORTANCE_HIGH
            )
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(chanel)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        foregroundFlag.set(false)
        uj.a_2.a("ON_STOP")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        foregroundFlag.set(true)
        uj.a_2.a("ON_START")
    }

    override fun isAppInForeGround(): Boolean {
        return isInForeground
    }

    companion object {
        lateinit var instance: SUPApplication

        val appContext: Context
            get() = instance.applicationContext

        var deepLink: DeepLink = DeepLink.NA
        var deepLinkUrl: String? = null

        var vehicleId: String? = null
        var vehicleName: String? = null

        var isEcgConnected = false

        var debugMode = false

        var currentSsid: String? = null

        /** The secondary API's token that MSALManager.storeSilentToken stores in the session; RAS requests send it. */
        fun setAccessToken(token: String) {
            AppSession.session.token = token
        }

        fun getRasToken(): String? = AppSession.session.token

        /** The current vehicle is electric when the brand set at start is the EV one. */
        fun isElectric(): Boolean = EcgConfig.INSTANCE.pcmBrand == EcgConfig.PcmBrand.EDA_EV
    }

    override fun onCreate() {
        super.onCreate()

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        LogSettings.instance.target = LogTarget.NONE
        // production mode only when the configured name is "prod", ignoring case
        EcgConfig.INSTANCE.isForProd = "ewaProdFull".equals("prod", ignoreCase = true)
        EcgConfig.INSTANCE.areLogsEnabled = false

        // Must be registered before anything can ask the ECG client for the foreground state,
        // since it queries this object through isAppInForeGround.
        EcgConfig.INSTANCE.addClientStatus(this)

        createPcmBundleChannel()
        createGeneralNotificationChannel()

        // Runs off the main thread, so onCreate does not wait for it. Until it finishes, the
        // target vehicle and pcmBrand keep their earlier values. With no current vehicle,
        // targetVehicle is left unchanged.
        GlobalScope.launch {
            VehicleRepository.getCurrentVehicle()?.let {
                EcgStorage.INSTANCE.targetVehicle = WiFiCredentials(it.ssid, it.password)
            }
            uj.a_2.a("------ Pcm Brand before SupApplication: ${EcgConfig.INSTANCE.pcmBrand}")
            // DAILY maps to EDA and EDAILY to EDA_EV. Any other type, including none, falls back
            // to EWA.
            EcgConfig.INSTANCE.pcmBrand = when (VehicleRepository.getCurrentVehicleType()) {
                VehicleType.DAILY -> EcgConfig.PcmBrand.EDA
                VehicleType.EDAILY -> EcgConfig.PcmBrand.EDA_EV
                else -> EcgConfig.PcmBrand.EWA
            }
            uj.a_2.a("------ Pcm Brand after SupApplication: ${EcgConfig.INSTANCE.pcmBrand}")

        }

        Lingver.init(this, PreferenceLocaleStore(this))

        BluetoothState.start()
        SurveyManager.init(this)

        MSALManager.createApplication()

        // Only safe if zalritroDataManager was assigned by this point; reading the lateinit field
        // unassigned throws and aborts startup.
        zalritroDataManager.init()
    }
}
