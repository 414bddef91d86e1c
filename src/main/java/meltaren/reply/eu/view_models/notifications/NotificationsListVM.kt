/*
 * Backs a notifications screen that shows user and vehicle notifications in two separate
 * StatusMessage groups. A collector started by invokeUseCase turns each state from the list use
 * case into loading rows, error text, empty text or item rows for each group. Refresh, reconnect,
 * read and read-all ask the use case to reload. Per-item actions send user notifications through
 * the update use case and vehicle notifications to the repository. The last user list is cached so
 * the unread flag and read-all work without refetching, and a pending id highlights one user row
 * the first time a non-empty list arrives.
 */
package meltaren.reply.eu.view_models.notifications

import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.repository.VehicleNotificationRepository
import com.dorvera.easyway.R
import renrodex.flows.NotificationFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import notifications.NotificationItem
import notifications.UserNotificationItem
import notifications.VehicleNotificationItem
import adapter.StatusMessage
import meltaren.reply.eu.enums.notifications.NotificationAction
import meltaren.reply.eu.models.notification.UserNotification
import meltaren.reply.eu.models.notification.VehicleNotification
import pager.PagerData
import usecase.NotificationsListUseCaseContract
import app.usecase.UpdateUserNotificationUC
import meltaren.reply.eu.view_models.BaseViewModel
import logging.Logger
import meltaren.reply.help.utils.addGroup
import items.LoadingItem
import ui.spacing.SpaceItem
import items.TextItem

class NotificationsListVM(
    private val notificationListUC: NotificationsListUseCaseContract,
    private val updateUserNotificationUC: UpdateUserNotificationUC,
    private val readAllUserNotificationsUC: NotificationFlow,
    private val notificationEngine: VehicleNotificationRepository
) : BaseViewModel(), NotificationItem.Listener, PagerData {

    /**
     * Set by loadWithHighlight before loading starts, so the first user list can see it. It is
     * cleared only after a non-empty user list, so it outlives empty results and errors.
     */
    private var pendingHighlightId: String? = null
    override val refreshing: ObservableField<Boolean> = ObservableField()
    override val loading: ObservableField<Boolean> = ObservableField()

    val connectionState: MutableLiveData<Boolean> = MutableLiveData()
    val userGroup: StatusMessage = StatusMessage()
    val vehicleGroup: StatusMessage = StatusMessage()

    /**
     * The last user list that setUserNotifications received. updateUnreadState and readAll read
     * it. A user error leaves the previous list in place.
     */
    private var currentUserNotifications: List<UserNotification> = emptyList()

    private fun updateUnreadState() {
        // The loading field carries an unread flag here, not fetch progress. It is true when at
        // least one cached user notification is unread, and false for an empty list.
        loading.set(currentUserNotifications.any { !it.isRead })
    }


    private fun resetRefreshing() {
        refreshing.set(false)
        // ObservableField.set notifies only when the value changes. notifyChange makes sure
        // observers still get a callback when refreshing was already false.
        refreshing.notifyChange()
    }

    private fun invokeUseCase() {
        // Each emitted state replaces group contents. If error is set but neither userError nor
        // vehicleError is, neither group changes.
        notificationListUC().onEach { state ->
            if (state.isLoading) {
                Logger.forTag("NotificationsListVM").info("getNotificationsUC loading")
                loading.set(false)
                userGroup.addGroup(LoadingItem())
                vehicleGroup.addGroup(LoadingItem())
            } else {
                if (state.error != null) {
                    Logger.forTag("NotificationsListVM").error("getNotificationsUC error: $state")
                    // When only the user part failed, the vehicle list from the same state is
                    // still shown. The branch below handles the reverse case. When both failed,
                    // both groups show the error text.
                    if (state.userError != null) {
                        userGroup.addGroup(TextItem(R.string.generic_network_error_body))
                        if (state.vehicleError == null) {
                            setVehicleNotifications(state.vehicleNotifications)
                        }
                    }

                    if (state.vehicleError != null) {
                        vehicleGroup.addGroup(TextItem(R.string.generic_network_error_body))
                        if (state.userError == null) {
                            setUserNotifications(state.userNotifications)
                        }
                    }
                } else {
                    Logger.forTag("NotificationsListVM").info(
                        "getNotificationsUC success, user count: ${state.userNotifications.size}, vehicle count: ${state.vehicleNotifications.size}"
                    )
                    setNotifications(state.userNotifications, state.vehicleNotifications)

                }
            }
        }.launchIn(viewModelScope)
    }

    private fun setNotifications(
        userNotifications: List<UserNotification>,
        vehicleNotifications: List<VehicleNotification>
    ) {
        setUserNotifications(userNotifications)
        setVehicleNotifications(vehicleNotifications)
    }

    private fun setUserNotifications(userNotifications: List<UserNotification>) {
        currentUserNotifications = userNotifications
        when {
            userNotifications.isEmpty() -> userGroup.addGroup(TextItem(R.string.notification_tab_list_empty))
            else -> {
                // Each user row is marked highlighted when its id matches the pending id. A
                // SpaceItem is appended as the last row.
                userGroup.setItems(
                    userNotifications.map { notification ->
                        UserNotificationItem(notification, this).apply {
                            highlighted.set(notification.id == pendingHighlightId)
                        }
                    } + SpaceItem(spaceHeight = R.dimen.padding_xl)
                )
                // The highlight is consumed here, so later refreshes of the same list do not mark
                // the row again.
                if (pendingHighlightId != null) {
                    pendingHighlightId = null
                }
            }
        }

        // Runs for both the empty and the non-empty list, so the unread flag always follows the
        // cached list.
        updateUnreadState()
    }

    private fun setVehicleNotifications(vehicleNotifications: List<VehicleNotification>) {
        // Unlike the user list, vehicle rows get no highlight and no trailing space, and they do
        // not touch the cached user list.
        when {
            vehicleNotifications.isEmpty() -> vehicleGroup.addGroup(TextItem(R.string.notification_tab_list_empty))
            else -> vehicleGroup.setItems(vehicleNotifications.map { notification ->
                VehicleNotificationItem(
                    notification,
                    this
                )
            })
        }
    }

    private fun updateConnection(isConnected: Boolean) {
        connectionState.value = isConnected
        // Reconnecting triggers a full reload. Going offline only publishes the state.
        if (isConnected) {
            onRefresh()
        }
    }

    override fun <B : ViewDataBinding> onRead(item: NotificationItem<B>) {
        Logger.forTag("NotificationsListVM").info("notification ${item.notification} read")
        when (item) {
            is UserNotificationItem -> {
                updateUserNotificationUC.update(
                    item.userNotification,
                    NotificationAction.READ
                ).onEach { holder ->
                    if (!holder.isLoading) {
                        item.markRead(true)
                        onRefresh()
                    }
                }.launchIn(viewModelScope)
            }

            is VehicleNotificationItem -> {
                // The vehicle row is marked read after the repository call returns. No reload
                // follows.
                viewModelScope.launch {
                    notificationEngine.postNotificationResponse(item.notification.id, NotificationAction.READ.value)
                    item.markRead(true)
                }
            }
        }
        // This runs right away, without waiting for either launched call. It reads the cached user
        // list, which this method does not change. The reload that follows a user read recomputes
        // the flag.
        updateUnreadState()
    }

    override fun <B : ViewDataBinding> onSnooze(item: NotificationItem<B>) {
        Logger.forTag("NotificationsListVM").info("notification ${item.notification.id} snooze")
        answer(item, NotificationAction.SNOOZE)
    }

    /** A user notification's answer goes to the back-end, a vehicle notification's to the gateway. */
    private fun <B : ViewDataBinding> answer(item: NotificationItem<B>, action: NotificationAction) {
        if (item is UserNotificationItem) {
            // Emissions from the update flow are not observed, so a snooze or close leaves the
            // list as it is.
            updateUserNotificationUC.update(item.userNotification, action).launchIn(viewModelScope)
        } else viewModelScope.launch {
            notificationEngine.postNotificationResponse(item.notification.id, action.value)
        }
    }

    override fun <B : ViewDataBinding> onDelete(item: NotificationItem<B>) {
        Logger.forTag("NotificationsListVM").info("notification ${item.notification.id} delete")
        // Only vehicle notifications can be deleted. A user item is logged and otherwise ignored.
        if (item is VehicleNotificationItem) {
            viewModelScope.launch {
                val success = notificationEngine.deleteNotification(item.notification.id)
                // The row is removed only if the repository reports success. A failed delete keeps
                // it visible.
                if (success) {
                    vehicleGroup.removeItem(item)
                }
            }
        }
    }

    fun loadWithHighlight(notificationId: String) {
        // The id is stored before the collector starts so that the first list emitted can be
        // highlighted.
        pendingHighlightId = notificationId
        startObservingPrimary()
        invokeUseCase()
    }

    private fun loadNotifications() {
        viewModelScope.launch {
            // Only asks the use case to reload. New lists reach the screen through the collector
            // started in invokeUseCase.
            notificationListUC.refresh()
        }
    }

    fun onTabSelectionChanged(selected: Boolean) {
        // Selecting the tab recomputes the unread flag from the cache. Leaving it clears the flag.
        if (selected) {
            updateUnreadState()
        } else {
            loading.set(false)
        }
    }

    override fun onRefresh() {
        resetRefreshing()
        loadNotifications()
    }

    override fun readAll() {
        val unreadNotifications: List<UserNotification> =
            currentUserNotifications.filter { !it.isRead }
        readAllUserNotificationsUC.observeNotifications(unreadNotifications)
            .onEach { notificationHolder ->
                if (notificationHolder.isLoading) {
                    Logger.forTag("NotificationsListVM").info("readAllUserNotificationsUC loading")
                    loading.set(false)
                    userGroup.addGroup(LoadingItem())
                } else {
                    if (notificationHolder.error != null) {
                        Logger.forTag("NotificationsListVM")
                            .error("readAllUserNotificationsUC error: $notificationHolder")
                    } else {
                        Logger.forTag("NotificationsListVM").info("readAllUserNotificationsUC success")
                    }
                    // The lists are reloaded whether or not the read-all failed, so the rows
                    // always match the server state.
                    onRefresh()
                }
            }
            .launchIn(viewModelScope)
    }

    override fun <B : ViewDataBinding> onClose(item: NotificationItem<B>) {
        Logger.forTag("NotificationsListVM").info("notification ${item.notification.id} dismiss")
        answer(item, NotificationAction.CLOSE)
    }

    /**
     * Both connectivity callbacks go through updateConnection, so connectionState is updated on
     * every change.
     */
    override fun onOnline() = updateConnection(true)
    override fun onOffline() = updateConnection(false)
}
