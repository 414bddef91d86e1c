/*
 * Tracks, per ViewModel class, which loading events are in progress and publishes whether any
 * remain as a Boolean stream that observeState turns into LiveData. The companion map keeps one
 * manager per canonical class name: forViewModel creates or reuses it, startAll and finishAll send
 * an event to every registered manager, and detachViewModel completes one and removes it.
 * startEvent adds an event and emits true. finishEvent or an optional timeout removes the event
 * and emits whether the queue is still non-empty, and both run under the same lock.
 */
package meltaren.reply.help.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LoadingViewManager private constructor(private val viewModelName: String) {

  private val lock = ReentrantLock()
  private val disposables = CompositeDisposable()
  /**
   * Holds the latest loading flag and replays it to each new subscriber, so an observer attached
   * during a load sees true at once.
   */
  private val loadingState = BehaviorSubject.create<Boolean>()
  private val timer: Timer = Timer()
  /**
   * LoadingEvent does not override equals, so object events are matched as duplicates, but each
   * new instance of a class event is a separate entry that only that same instance can remove.
   */
  private val queue = ConcurrentLinkedQueue<LoadingEvent>()

  // Tag suffix is the last segment of the canonical name
  private val logTag get() = "🔆 LoadingViewManager[${viewModelName.split(".").last()}]"

  /**
   * Emits only when the event was actually present, so a timeout that fires after finishEvent has
   * already removed the event publishes nothing. With A and B queued, removing A emits true, then
   * removing B emits false.
   */
  private fun removeEvent(event: LoadingEvent) = queue.remove(event).apply {
    if (this) loadingState.onNext(queue.isNotEmpty())
  }

  /**
   * The task runs on the Timer's own thread after timeout ms and takes the lock so it cannot
   * interleave with startEvent or finishEvent.
   */
  private fun scheduleTimeout(
    event: LoadingEvent,
    timeout: Long,
  ) = timer.schedule(object : TimerTask() {
    override fun run() {
      lock.withLock {
        logMessage("timeout for event $event")
        removeEvent(event)
      }
    }
  }, timeout)

  fun finishEvent(event: LoadingEvent) {
    lock.withLock {
      if (removeEvent(event)) logMessage("⬅ loadingDone for event $event ⬅")
      if (queue.isNotEmpty()) logMessage("Remaining: $queue")
    }
  }

  fun startEvent(
    event: LoadingEvent,
    timeout: Long = -1,
  ) {
    // A repeated start is ignored, so it neither emits again nor schedules a second timeout.
    if (event in queue) {
      uj.a_2.i("This loading event is already in queue, skipping")
      return
    }

    lock.withLock {
      val msg =
        if (timeout.isPositiveNumberDefault()) {
          scheduleTimeout(event, timeout)
          "➡ loadingFor new event $event with timeout $timeout ms ➡"
        } else {
          "➡ loadingFor new event $event ➡"
        }

      logMessage(msg)
      // ConcurrentLinkedQueue.add always returns true, so this always publishes true.
      loadingState.onNext(queue.add(event))
    }
  }

  /**
   * Completes the named manager's subject, which makes every LiveData from its observeState
   * receive false. It then disposes those subscriptions and returns the removed manager, or null
   * if none was registered.
   */
  fun <T : ViewModel> detachViewModel(vm: Class<T>): LoadingViewManager? = lock.withLock {
    val vmName = requireNotNull(vm.canonicalName) { "Local and anonymous classes can not be ViewModels" }
    managers[vmName]?.run {
      loadingState.onComplete()
      disposables.dispose()
    }
    managers.remove(vmName)
  }

  /**
   * Each call adds another subscription to disposables, and that subscription is released only
   * through detachViewModel.
   */
  fun observeState(): LiveData<Boolean> {
    val result = androidx.lifecycle.b0_2<Boolean>()
    lock.withLock {
      disposables.add(
        loadingState
          .doOnSubscribe { logMessage("doOnSubscribe") }
          .doOnDispose { logMessage("doOnDispose") }
          .subscribeBy(
            {
              logError(it)
            },
            {
              logMessage("onComplete")
              // Completion is turned into false so that observers stop showing loading once the
              // manager is detached.
              result.l(false)
            },
          ) {
            result.l(it)
          },
      )
    }
    return result
  }

  private fun logMessage(message: String) = uj.a_2.g(logTag).a("<<< $message >>>")
  private fun logError(e: Throwable) = uj.a_2.g(logTag).c(e)

  sealed class LoadingEvent(val message: String) {
    override fun toString(): String = message

    class MessageLoadingEvent1(msg: String) : LoadingEvent(msg)
    class MessageLoadingEvent2(msg: String) : LoadingEvent(msg)
    class MessageLoadingEvent3(msg: String) : LoadingEvent(msg)
    class MessageLoadingEvent4(msg: String) : LoadingEvent(msg)
    class LoadingUserInfo : LoadingEvent("loading-user-info-and-countries")
    class UserInfoUpdate : LoadingEvent("user-info-update")
    class UserChangePassword: LoadingEvent("user-change-password")
    object DeleteUserAccount : LoadingEvent("delete-user-account")
    object WizardPairingProcedure : LoadingEvent("wizard-pairing-procedure")
    class MainOnBackPressed : LoadingEvent("main-on-back-pressed")
    object DoTermsAndConditions : LoadingEvent("do_terms_and_condition")
    object LoadingVehicleList : LoadingEvent("loading-vehicle-list")
    object VehicleEditing : LoadingEvent("vehicle-editing")
    object VehicleDelete : LoadingEvent("vehicle-delete")
    class MainLogout : LoadingEvent("main-logout")
    object RefreshMsalToken : LoadingEvent("refresh-msal-token")

    object ResetWifiPassword : LoadingEvent("reset-wifi-psw")
    object GeneralAnswerEvent : LoadingEvent("general-ans-event")

    object DseToggleEco : LoadingEvent("dse-toggle-eco")
    object DseHistory : LoadingEvent("dse-history")

    object RefreshRasuToken : LoadingEvent("refresh-rasu-token")

    object DriverCardDisassociation : LoadingEvent("driver-card-disassociation")

    object DcAssociationProcedure : LoadingEvent("dc-association-procedure")

    object PrivacyPolicy : LoadingEvent("privacy-policy")

    object FleetManagersEmails: LoadingEvent("fleet-managers-emails")

  }

  companion object {

    private val managers: MutableMap<String, LoadingViewManager> = mutableMapOf()

    /**
     * Calls with the same class return the same instance, so starts and finishes from different
     * call sites reach one queue.
     */
    fun <T : ViewModel> forViewModel(vm: Class<T>): LoadingViewManager {
      val vmName =
        requireNotNull(vm.canonicalName) { "Local and anonymous classes can not be ViewModels" }
      return managers[vmName]
        ?: LoadingViewManager(vmName).apply { managers[vmName] = this }
    }

    fun finishAll(event: LoadingEvent) {
      // A manager that never started the event just finds nothing to remove and emits nothing.
      for ((_, it) in managers) it.finishEvent(event)
    }

    fun startAll(
      event: LoadingEvent,
      timeout: Long = -1,
    ) {
      for ((_, it) in managers) it.startEvent(event, timeout)
    }
  }
}
