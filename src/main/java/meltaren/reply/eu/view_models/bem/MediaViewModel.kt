/*
 * Holds the media screen's state as LiveData: the current status, the latest error and a busy
 * flag. It receives updates from the engine's status and error streams and from process lifecycle
 * events. Each user command reads the current status under stateLock, picks a radio action and
 * launches a coroutine that sends it through the engine and logs the JSON reply. Volume commands
 * are throttled per window by a step counter and a timer. Resume or coming online registers the
 * media status service, and pause or going offline unregisters everything.
 */
package meltaren.reply.eu.view_models.bem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.AnalyticsManager
import app.dormelin.BemEngine
import app.dormelin.BemStatusHolder.BemErrorStream
import app.dormelin.BemStatusHolder.MediaStatusStream
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import meltaren.reply.eu.enums.bem.BEMError
import meltaren.reply.eu.enums.bem.RadioAction
import meltaren.reply.eu.enums.bem.StatusService
import meltaren.reply.eu.models.bem.MediaStatus
import meltaren.reply.eu.models.bem.Response
import meltaren.reply.eu.view_models.BaseViewModel
import java.util.Observable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class MediaViewModel : BaseViewModel() {

  private val repository = BemEngine

  val mediaStatus = MutableLiveData<MediaStatus>()
  val error = MutableLiveData<BEMError>()
  val busy = MutableLiveData<Boolean>()

  private var volumeTimer: Timer? = null
  /**
   * Counts volume calls in the current window and is reset to 0 by the timer.
   */
  private var volumeStep = 0
  private val volumeLock = ReentrantLock()
  private val stateLock = ReentrantLock()
  /**
   * Set once three volume calls land in one window, then cleared by the timer, so at most three
   * volume actions are sent per window.
   */
  private var volumeLocked = AtomicBoolean(false)

  init {
    startObservingPrimary()
    repository.bemErrors.addObserver(this)
    repository.mediaStatus.addObserver(this)
    ProcessLifecycleOwner
      .get()
      .lifecycle
      .addObserver(this@MediaViewModel)

    AnalyticsManager.sendMediaScreenView(true)
  }

  /**
   * The lock only covers reading the status and launching the coroutine, so the radio action
   * itself runs after the lock is released. A null status means no action is sent.
   */
  fun changeSource(action: RadioAction) = stateLock.withLock {
    mediaStatus.value?.let {
      scope.launch {
        logResponse(
          "changeSource",
          repository.performRadioAction(this@MediaViewModel, action, 0),
          action
        )
      }
    }
      ?: run {
        Logger.warn("**** changeSource, mediaStatus was null ****")
      }
  }

  fun changeTrack(action: RadioAction) = stateLock.withLock {
    mediaStatus.value?.let {
      scope.launch {
        logResponse(
          "changeTrack",
          repository.performRadioAction(this@MediaViewModel, action, 0),
          action
        )
      }
    }
      ?: run {
        Logger.warn("**** changeTrack, changeTrack was null ****")
      }
  }

  /**
   * An empty reply only warns. An errorCode of 0 logs OK, any other code logs the reply's
   * description, and unparsable JSON logs the exception message instead of throwing.
   */
  private fun logResponse(caller: String, response: String, select: RadioAction) {
    if (response.isEmpty()) {
      Logger.warn("**** $caller(${select.name}): empty response... ****")
    } else try {
      with(Response(JSONObject(response))) {
        if (errorCode == 0) {
          Logger.info(
            "**** $caller(${select.name}): OK"
          )
        } else {
          Logger.info(
            ("**** $caller(${select.name}): ERROR -> $description")
          )
        }
      }
    } catch (e: JSONException) {
      Logger.warn("**** $caller(${select.name}): ${e.message} ****")
    }
  }

  // The first step opens a one-second window; reaching the third step locks volume changes until it ends.
  @Synchronized
  private fun setVolumeStep(volumeStep: Int) {
    this.volumeStep = volumeStep
    when (volumeStep) {
      1 -> volumeTimer = Timer().apply {
        schedule(object : TimerTask() {
          override fun run() {
            // Runs on the timer's thread, so it takes volumeLock to keep the reset from
            // interleaving with a changeVolume call in progress.
            volumeLock.withLock {
              setVolumeStep(0)
              volumeLocked.set(false)
            }
          }
        }, 1000L)
      }
      3 -> volumeLocked.set(true)
      else -> {
      }
    }
  }

  private fun _changeVolume(operation: Int) = stateLock.withLock {
    mediaStatus.value?.let {
      scope.launch {
        logResponse(
          "changeVolume", repository.performRadioAction(
            this@MediaViewModel,
            RadioAction.VOLUME,
            operation
          ), RadioAction.VOLUME
        )
      }
    }
      ?: run {
        Logger.warn("**** changeVolume, mediaStatus was null ****")
      }
  }

  /**
   * Trace from a fresh window: calls 1, 2 and 3 send VOLUME and move the step to 1, 2 and 3, and
   * the third sets the lock. Call 4 is skipped and the step becomes 4. After one second the step
   * is back to 0 and calls are sent again.
   */
  fun changeVolume(operation: Int) = volumeLock.withLock {
    Logger.debug("changeVolume $operation")
    if (!volumeLocked.get()) {
      Logger.verbose("Changing volume!")
      _changeVolume(operation)
    } else {
      Logger.verbose("Volume changes are currently locked")
    }

    // Increments even for skipped calls, so steps 1 and 3 are each hit only once per window.
    setVolumeStep(volumeStep + 1)
  }

  private fun refreshStatus() {
    // Stays true until a MediaStatus arrives through update.
    busy.value = true
    repository.registerStatus(scope, StatusService.MEDIA_STATUS)
  }

  override fun onAppPaused() {
    repository.unregisterAll()
  }

  override fun onOnline() {
    refreshStatus()
  }

  override fun onOffline() {
    repository.unregisterAll()
    mediaStatus.value = null
    busy.value = false
  }

  override fun onAppResumed() {
    // When offline, clears the state instead of registering, because onOnline will refresh later.
    if (networkConnected) {
      refreshStatus()
    } else {
      busy.value = false
      mediaStatus.value = null
    }
  }

  override fun onCleared() {
    volumeTimer?.cancel()
    stopObservingPrimary()
    repository.mediaStatus.deleteObserver(this)
    repository.bemErrors.deleteObserver(this)

    repository.onViewModelDestroy(this)

    AnalyticsManager.sendMediaScreenView(false)
    super.onCleared()
  }

  override fun update(observable: Observable?, data: Any?) {
    super.update(observable, data)

    when (observable) {
      is MediaStatusStream -> {
        (data as? MediaStatus)?.let {
          stateLock.withLock {
            mediaStatus.value = it
          }
        }
        busy.value = false
      }
      is BemErrorStream -> {
        val bemError = data as? BEMError
        // Any error other than None drops the status, and the spinner stays on only while the
        // engine is retrying.
        if (bemError != null && bemError != BEMError.None) {
          stateLock.withLock {
            busy.value = bemError == BEMError.Retrying
            mediaStatus.value = null
          }
        }
        // Published even for None, or for null when the data is not a BEMError.
        error.value = bemError
      }
    }
  }

  fun toggleMedia() = stateLock.withLock {
    mediaStatus.value?.let {
      val select = if (it.isMediaON) RadioAction.OFF else RadioAction.ON
      scope.launch {
        logResponse(
          "toggleMedia",
          repository.performRadioAction(this@MediaViewModel, select, 0),
          select
        )
      }
    }
      ?: run {
        Logger.warn("**** toggleMedia, mediaStatus was null ****")
      }
  }

  fun toggleMute() = stateLock.withLock {
    mediaStatus.value?.let {
      val select = if (it.isMuteON) RadioAction.MUTE_OFF else RadioAction.MUTE_ON
      scope.launch {
        logResponse(
          "toggleMute",
          repository.performRadioAction(this@MediaViewModel, select, 0)
          , select
        )
      }
    }
      ?: run {
        Logger.warn("**** toggleMute, mediaStatus was null ****")
      }
  }

  fun togglePlay() = stateLock.withLock {
    mediaStatus.value?.let {
      scope.launch {
        // Decided from the status captured under the lock, not from any later value.
        val select: RadioAction = if (it.isPlaying) RadioAction.PAUSE else RadioAction.PLAY
        logResponse(
          "togglePlay",
          repository.performRadioAction(this@MediaViewModel, select, 0),
          select
        )
      }
    }
      ?: run {
        Logger.warn("**** togglePlay, mediaStatus was null ****")
      }
  }
}
