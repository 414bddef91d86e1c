/*
 * Runs an Android service that moves one bundle at a time, either downloading it from the bundle
 * backend to app storage or uploading a stored file through MpmNetwork. onStartCommand records the
 * transfer type and the vin, and startJob launches a single coroutine that loads the PcmBundle
 * record and then dispatches to jobForDownload or jobForUpload. Every phase updates one shared
 * notification and emits an UpdateState into a companion-level MutableStateFlow, which callers
 * observe through the debounced getStateFlow. The lateinit type and pcmBundle must be assigned
 * before any notification helper runs, because all of those helpers read them.
 */
package meltaren.reply.eu.services

import analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.model.PcmBundle
import app.repository.BundleRepositoryImpl
import com.dorvera.easyway.R
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.enums.pbu.UpdateStatus
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.isNotNull

class PcmBundleUpdateService : Service(), CoroutineScope {

    /**
     * Holds the launched transfer coroutine; startJob checks whether it is still active, and
     * onDestroy cancels it.
     */
    private var runningJob: Job? = null
    private lateinit var type: TransferType
    private lateinit var pcmBundle: PcmBundle
    /**
     * Last percentage that was shown. It starts at -1 so that the first updateProgress(0) call is
     * not skipped by the equality check.
     */
    private var progress = -1
    private val notificationManagerLazy = lazy { this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager }

    /**
     * Work launched from this scope runs on Dispatchers.IO under a SupervisorJob, so network and
     * file calls stay off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    // ---------------------------------------------------- INIT OVERRIDE
    override fun onCreate() {
        super.onCreate()
        Logger.d("onCreate")
    }

    // ---------------------------------------------------- RUNNING JOB
    private suspend fun handlePcmBundleUpdateError() {
        showResultNotification(false)
        stopForeground(false)
    }

    /**
     * The download runs in four steps: request an operation id, poll until the file is ready,
     * stream it to disk, then store the file name on the bundle record. Any failure returns early
     * through handlePcmBundleUpdateError.
     */
    private suspend fun jobForDownload() {
        Logger.d("lastBundle: $pcmBundle")

        // pcmBundle.name is passed as authToken and serialNumber as usageId. A null response or a
        // null operationId ends the download.
        val operationId = getBundleClient().getOperationIdOrNull(
            authToken = pcmBundle.name,
            usageId = pcmBundle.serialNumber,
            vin = pcmBundle.vin,
            bundleId = pcmBundle.version,
        )?.operationId ?: run {
            Logger.w("processId is null")
            handlePcmBundleUpdateError()
            return
        }

        // After a 5 s head start, polling is capped at 2 min. With 10 s between attempts, that
        // allows requests at 0, 10, …, 120 s, so about a dozen tries.
        val initialDelay: Long = 5000 // 5 seconds
        val maxWaitTime: Long = 120000 // 2 min

        delay(initialDelay)

        // The result is null when the 2 min cap expires and false when a status request returns
        // null. Anything other than true counts as failure.
        val result = withTimeoutOrNull(maxWaitTime) { pollingForBundleStatus(operationId) }
        if (result != true) {
            Logger.w("failed polling for bundle status")
            handlePcmBundleUpdateError()
            return
        }

        // For the file request the operation id goes in usageId, and serialNumber is sent as csn.
        val (inputStream, size) = getBundleClient().getBundleFileOrNull(
            authToken = pcmBundle.name,
            usageId = operationId,
            vin = pcmBundle.vin,
            bundleId = pcmBundle.version,
            csn = pcmBundle.serialNumber,
        )

        // check for null data
        if (inputStream == null || size == null) {
            Logger.w("inputStream is null")
            handlePcmBundleUpdateError()
            return
        }

        Logger.d("Saving file")

        // If saving fails, saveToFileAndReturnIt has already deleted the partial file before
        // rethrowing.
        val file = try {
            // save data to file
            saveToFileAndReturnIt(inputStream, size)
        } catch (e: Exception) {
            Logger.e(e)
            handlePcmBundleUpdateError()
            return
        }

        Logger.d("File saved")

        delay(1000)

        // Persisting the file name lets a later UPLOAD job find the same file through
        // createFile(fileName).
        getBundleClient().updateBundle(
            pcmBundle.copy(fileName = file.name)
        )

        // Success is judged only by whether the saved file exists.
        showResultNotification(result = file.exists())
    }

    /**
     * The upload path needs the file name that an earlier download stored on the bundle record.
     */
    private suspend fun jobForUpload() {

        if (pcmBundle.fileName == null) {
            Logger.w("fileName is null")
            handlePcmBundleUpdateError()
            return
        }

        // createFile creates an empty file only when none exists, so a previously downloaded file
        // is kept and reused.
        val file = createFile(requireNotNull(pcmBundle.fileName))

        // The flow emits fractions, which are scaled to percent. For example, 0.427 becomes 43.
        MpmNetwork.updateFirmware(file, pcmBundle.vin)
            .onEach { progress ->
                val progressInPercent = (progress * 100).roundToInt()
                if (progressInPercent < 100) {
                    updateProgress(progressInPercent)
                } else {
                    // Once 100 % is reached, the bar switches to an indeterminate waiting
                    // notification while the device processes the file.
                    showWaitingNotification()
                    delay(3000)
                }
            }
            .onCompletion { cause ->
                Logger.d("onCompletion")
                // Cancellation, including the cancel issued by onDestroy, reports failure here.
                // Other exceptions fall through to catch below.
                if (cause is CancellationException) {
                    showResultNotification(result = false)
                } else if (cause == null) {
                    // poll the upload status until installation starts, true if everything went good
                    val result = withTimeoutOrNull(1_800_000 /** 30 min **/) {
                        delay(1000)
                        var status = MpmNetwork.updateStatus()
                        while (true) {
                            Logger.d("Status received: $status")
                            when (status.status) {
                                UpdateStatus.INSTALLATION_STARTED -> {
                                    getBundleClient().updateBundle(
                                        pcmBundle.copy(isTransferred = true)
                                    )
                                    break
                                }

                                UpdateStatus.EXTRACTION_STARTED, UpdateStatus.DECRYPTION_STARTED -> {
                                    Logger.d("-> ${status.status}")
                                    delay(1000)
                                    status = MpmNetwork.updateStatus()
                                }

                                UpdateStatus.IDLE, UpdateStatus.ERROR -> {
                                    return@withTimeoutOrNull null
                                }

                                else -> {
                                    delay(1000)
                                    status = MpmNetwork.updateStatus()
                                }
                            }
                        }
                        true
                    }
                    Logger.d("Is result null?: ${result.isNotNull()}")
                    // Only a non-null result, which can only be true, counts as success.
                    showResultNotification(result = result.isNotNull())
                }
            }.catch {
                // This catches exceptions from updateFirmware and from the onEach and onCompletion
                // blocks, since both sit upstream of catch.
                Logger.e(it, "catch")
                showResultNotification(result = false)
                stopForeground(false)
            }.collect()
    }

    /**
     * Poll for bundle status
     */
    private suspend fun pollingForBundleStatus(operationId: String, attempt: Int = 1): Boolean {
        // This function recurses. Each not-ready answer waits 10 s and calls again with attempt +
        // 1. It ends on ready (true), on a null status (false), or when the caller's timeout
        // cancels the delay.
        Logger.d("attempt #$attempt:")
        // Unlike the download request, usageId here is the bundle version.
        val status = getBundleClient().getBundleStatusOrNull(
            authToken = pcmBundle.name,
            usageId = pcmBundle.version,
            operationId = operationId,
            vin = pcmBundle.vin,
            serial = pcmBundle.serialNumber,
        ) ?: return false

        if (status.ready == true) {
            Logger.d("File is ready!")
            return true
        } else {
            Logger.d("attempt #$attempt failed, sleeping 10s")
            delay(10_000)
        }
        return pollingForBundleStatus(operationId, attempt + 1)
    }

    /**
     * Save the file from [inputStream] and return it
     */
    private suspend fun saveToFileAndReturnIt(inputStream: InputStream, size: Long): File {
        // The name is fixed per vin, so a new download for the same vin truncates and overwrites
        // the earlier file.
        val file = createFile("${pcmBundle.vin}_update.tar")
        try {
            FileOutputStream(file).use { inputStream.copyToWithProgress(it, size) }
        } catch (e: Exception) {
            // The partial file is removed, then the exception is rethrown so that the caller
            // reports failure.
            if (file.exists()) file.delete()
            throw e
        }
        return file
    }

    /**
     * Start the job
     */
    private fun startJob(vin: String) {
        // Only one transfer runs at a time. A start command that arrives while a job is active is
        // logged and ignored.
        val isJobActive = runningJob?.isActive ?: false
        if (isJobActive.not()) {
            Logger.d("<-----> START-JOB-$type")
            runningJob = launch {
                val bundle = getBundleClient().getBundle(vin) ?: run {
                    Logger.w("No bundle found for vin $vin")
                    return@launch
                }
                // This assignment must come before showStartNotification, which reads
                // pcmBundle.vin.
                this@PcmBundleUpdateService.pcmBundle = bundle
                showStartNotification()
                val start = System.currentTimeMillis()

                // UNSET throws inside the launched coroutine, which ends that job.
                when (type) {
                    TransferType.DOWNLOAD -> jobForDownload()
                    TransferType.UPLOAD -> jobForUpload()
                    else -> throw IllegalArgumentException("${type.name} is not valid")
                }

                val duration = System.currentTimeMillis() - start

                Logger.d("-----> END-JOB-$type, time took ${duration / 1000} seconds")

                // Leaving foreground mode keeps the final notification, but the service itself
                // keeps running until stopUpdate or destruction.
                stopForeground(false)
            }
        } else {
            Logger.i("another job is running")
        }
    }

    // ---------------------------------------------------- NOTIFICATIONS
    private suspend fun showStartNotification() {
        // Promotes the service to the foreground with the notification shared by every later
        // update.
        startForeground(
            NOTIFICATION_ID,
            createNotificationBuilder().setContentText(getAppString(R.string.bundle_update_notification_start))
                .build(),
        )
        stateFlow.emit(UpdateState.StartingState(pcmBundle.vin, type))
    }

    private suspend fun showWaitingNotification() {
        getNotificationManager().notify(
            NOTIFICATION_ID,
            createNotificationBuilder().setProgress(100, 0, true)
                .setContentText(getAppString(R.string.bundle_update_notification_waiting_result))
                .build(),
        )
        stateFlow.emit(UpdateState.WaitingState(pcmBundle.vin, type))
    }

    /**
     * Repeated percentages are dropped, so the per-buffer calls from copyToWithProgress produce at
     * most 101 distinct notifications (0 through 100).
     */
    @SuppressLint("DefaultLocale")
    private suspend fun updateProgress(progress: Int) {

        // skip if the progress has not changed
        if (this.progress == progress) return

        this.progress = progress

        val stringId = when (type) {
            TransferType.DOWNLOAD -> R.string.bundle_update_notification_progress_download
            TransferType.UPLOAD -> R.string.bundle_update_notification_progress_upload
            else -> {
                -1
            }
        }

        getNotificationManager().notify(
            NOTIFICATION_ID,
            createNotificationBuilder().setProgress(100, progress, false)
                .setContentText("${getAppString(stringId, progress)} %").build(),
        )
        stateFlow.emit(UpdateState.ProgressState(pcmBundle.vin, type, progress))
    }

    /** Showing a notification based on a result **/
    private suspend fun showResultNotification(result: Boolean) {
        // Analytics is sent with true as its second argument for a download and false for an
        // upload.
        val title = when (type) {
            TransferType.DOWNLOAD -> {
                AnalyticsManager.sendFotaUpdate(result, true)
                if (result) R.string.upload_bundle_download_success else R.string.bundle_update_notification_error
            }

            TransferType.UPLOAD -> {
                AnalyticsManager.sendFotaUpdate(result, false)
                if (result) R.string.upload_bundle_transfer_success else R.string.bundle_update_notification_error
            }

            else -> {
                -1
            }
        }

        // setProgress(0, 0, false) removes the bar, and the final notification is made dismissible
        // and auto-cancelling.
        getNotificationManager().notify(
            NOTIFICATION_ID, createNotificationBuilder().setProgress(0, 0, false)
                .setContentText(getAppString(title)).setOnlyAlertOnce(false).setOngoing(false)
                .setAutoCancel(true).build()
        )
        stateFlow.emit(UpdateState.FinishedState(pcmBundle.vin, type, result))
    }

    /**
     * Copy streams with progression
     */
    private suspend fun InputStream.copyToWithProgress(
        out: OutputStream, size: Long, bufferSize: Int = DEFAULT_BUFFER_SIZE,
    ): Long {
        // Shows 0 % before the first buffer is written.
        updateProgress(0)
        var bytesCopied = 0.toLong()
        var progress = 0
        val buffer = ByteArray(bufferSize)
        var bytes = this.read(buffer)

        // Inside coroutineScope, isActive reflects the job, so cancelling the job stops the copy
        // after the current buffer.
        coroutineScope {
            while (isActive) {
                if (bytes < 0) break
                out.write(buffer, 0, bytes)
                bytesCopied += bytes
                bytes = read(buffer)
                // Worked example: 5 MB copied out of a reported size of 20 MB gives 25.
                progress = (bytesCopied * 1.0 / size * 100).roundToInt()
                updateProgress(progress)
            }
        }
        return bytesCopied
    }

    /**
     * These are the defaults: ongoing, alert once, and an indeterminate bar. Each caller overrides
     * what it needs.
     */
    private fun createNotificationBuilder() =
        NotificationCompat.Builder(SUPApplication.instance, CHANNEL_ID)
            .setContentTitle("Connectivity Box update").setOngoing(true)
            .setOnlyAlertOnce(true).setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(createMainActivityIntent()).setProgress(100, 0, true)

    private fun getNotificationManager() = notificationManagerLazy.value
    /**
     * Tapping any notification opens MainActivity. FLAG_IMMUTABLE keeps the intent's contents
     * fixed.
     */
    private fun createMainActivityIntent() = PendingIntent.getActivity(
        this, 0, Intent(this, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
    )

    // ---------------------------------------------------- SERVICE
    override fun onBind(intent: Intent): IBinder? = null
    /**
     * The running job is cancelled first, so that an active upload's onCompletion sees a
     * CancellationException and posts the failure notification.
     */
    override fun onDestroy() {
        runningJob?.cancel(CancellationException("Service is going to be destroyed"))
        coroutineContext.job.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d("onStartCommand")

        // A stop request takes down both the notification and the service.
        if (intent?.extras?.getBoolean(STOP_SERVICE) == true) {
            Logger.i("Stop command received")
            stopForeground(true)
            stopSelf()
        } else {
            // A missing type extra throws here. Any other command replaces type before startJob
            // checks for a running job.
            type = requireNotNull(intent?.extras?.get(TYPE_PARAM)) as TransferType
            val pcmBundleId = intent?.extras?.getString(PCM_BUNDLE_ID_PARAM) ?: ""
            startJob(pcmBundleId)
        }

        // START_NOT_STICKY means the system will not restart the service after killing its
        // process.
        return START_NOT_STICKY
    }

    private fun getBundleClient() = BundleRepositoryImpl

    /**
     * UNSET is used only by IdleState, and startJob rejects it.
     */
    enum class TransferType {
        DOWNLOAD, UPLOAD, UNSET
    }

    /**
     * Each state carries the vin and transfer type it belongs to. Progress and Finished states add
     * their own payload.
     */
    sealed class UpdateState(val vin: String, val type: TransferType) {

        override fun toString(): String {
            // Gives the simple class name, for example "ProgressState", and falls back to "STATE"
            // when there is no canonical name.
            return this::class.java.canonicalName?.split(".")?.last() ?: "STATE"
        }

        object IdleState : UpdateState("", TransferType.UNSET)
        class ProgressState(vin: String, type: TransferType, val progress: Int) :
            UpdateState(vin, type)

        class FinishedState(vin: String, type: TransferType, val success: Boolean) :
            UpdateState(vin, type)

        class StartingState(vin: String, type: TransferType) : UpdateState(vin, type)
        class WaitingState(vin: String, type: TransferType) : UpdateState(vin, type)
    }

    companion object {
        private const val NOTIFICATION_ID = 1989
        private const val CHANNEL_ID = "pcm-bundle-update"
        private const val TYPE_PARAM = "TYPE_PARAM"
        private const val PCM_BUNDLE_ID_PARAM = "PCM_BUNDLE_ID_PARAM"
        private const val STOP_SERVICE = "STOP_SERVICE"
        private const val DELAY_BETWEEN_EMISSION_MILLIS = 700L
        private val filesDir: File? = SUPApplication.instance.filesDir
        private val externalFilesDir: File? = SUPApplication.instance.getExternalFilesDir(null)
        /**
         * Bundles are stored under internal filesDir.
         */
        private val baseDir = filesDir
        /**
         * The folder is created once, when the companion is initialised. mkdir creates only this
         * last level.
         */
        private val bundleDir = File("$baseDir/pcm_bundle")
            .apply {
                if (exists().not()) mkdir()
            }

        fun hasEnoughSpace(pcmBundle: PcmBundle): Boolean {
            val availableSpace = baseDir?.usableSpace ?: 0L
            Logger.d("availableSpace: $availableSpace")
            // The free space must exceed twice the bundle size. For example, a 300 MB bundle needs
            // more than 600 MB free. A null directory counts as 0 and fails the check.
            return availableSpace > pcmBundle.size * 2
        }

        fun createFile(name: String) =
            File(bundleDir.absolutePath + File.separator + name).apply { createNewFile() }

        /** The stored file of that name, without creating it. */
        fun fileFor(name: String) = File(bundleDir.absolutePath + File.separator + name)

        /**
         * The flow lives in the companion, so it outlives service instances and keeps the last
         * state for new collectors. UpdateState does not override equals, so each emitted object
         * counts as a new value.
         */
        private val stateFlow = MutableStateFlow<UpdateState>(UpdateState.IdleState)

        private var currentState: UpdateState = UpdateState.IdleState

        /**
         * The timeout for each new value depends on the state before it. A value that follows a
         * FinishedState is held for 700 ms, so a finished result stays visible for at least that
         * long before the next job's StartingState replaces it. Any newer value arriving within
         * that window supersedes the held one.
         */
        private val delayedStates = stateFlow.debounce {
            val delay =
                if (currentState is UpdateState.FinishedState) DELAY_BETWEEN_EMISSION_MILLIS else 0L
            currentState = it
            delay
        }

        /** Expose to flow to subscribe to this service **/
        fun getStateFlow(): Flow<UpdateState> = delayedStates

        /**
         * The bundle's vin is sent as the id extra. startJob uses it to look up the bundle record.
         */
        fun startUpdate(
            activity: Activity,
            type: TransferType,
            bundle: PcmBundle,
        ): Intent {
            val intent = Intent(activity, PcmBundleUpdateService::class.java)
            intent.putExtra(TYPE_PARAM, type)
            intent.putExtra(PCM_BUNDLE_ID_PARAM, bundle.vin)
            activity.startService(intent)
            return intent
        }

        /**
         * The stop request reaches onStartCommand as an ordinary start intent carrying the
         * STOP_SERVICE flag.
         */
        fun stopUpdate(activity: Activity): Intent {
            val intent = Intent(activity, PcmBundleUpdateService::class.java)
            intent.putExtra(STOP_SERVICE, true)
            activity.startService(intent)
            return intent
        }
    }
}
