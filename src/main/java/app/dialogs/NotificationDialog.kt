/*
 * Shows one Notification as a transparent dialog that cannot be cancelled, with buttons and a
 * close control taken from that notification. The notification travels in the arguments and is
 * read lazily. The button list and close visibility are derived from it on first use. A recognised
 * button id sends a response through notificationEngine and then dismisses the dialog.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.data.repository.VehicleNotificationRepository
import app.ui.binding.NotificationItemBinding
import buttons.ButtonData
import com.dorvera.easyway.R
import meltaren.reply.eu.enums.notifications.NotificationAction
import meltaren.reply.eu.models.notification.Notification
import meltaren.reply.eu.widgets.vertical_buttons_view.VerticalButtonsView

class NotificationDialog() :
    HiltFragment<ViewDataBinding>(),
    NotificationItem,
    VerticalButtonsView.Listener
{

    // The notification is kept in the arguments, so the dialog that the system recreates (after a
    // rotation or a process restore) with its no-argument constructor shows it again.
    constructor(notification: Notification) : this() {
        arguments = Bundle().apply { putSerializable("notification", notification) }
    }

    // Must be assigned before a button is clicked. An unset lateinit property throws when
    // onButtonClicked reads it.
    lateinit var notificationEngine: VehicleNotificationRepository

    companion object

    private val buttonItems by lazy { ObservableField<List<ButtonData>>(notification.buttonsAsItems()) }
    private val buttonItemsState = ObservableField(VerticalButtonsView.ButtonsState(this))
    // The close control is shown only when the notification carries a button whose id equals
    // CLOSE's value.
    private val closeVisible by lazy { ObservableField(notification.buttons.any { it.id == NotificationAction.CLOSE.value }) }

    // Read lazily, so first access must come after arguments exist. With the no-argument
    // constructor alone there are none, and requireArguments throws.
    private val notification: Notification by lazy { requireArguments().getSerializable("notification") as Notification }

    override fun getMessages() = buttonItems

    override fun getButtonsState() = buttonItemsState

    override fun getVisible() = closeVisible

    override fun getLayoutRes(): Int = R.layout.dialog_notification

    override fun bindDataBinding(binding: ViewDataBinding) {
        bindView(binding as NotificationItemBinding)
    }

    override fun onDialogReady(dialog: Dialog) {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = false
    }

    fun bindView(dataBinding: NotificationItemBinding) {
        dataBinding.notification = this@NotificationDialog.notification
        dataBinding.item = this
    }

    // Routes the close control through the same path as a CLOSE button.
    override fun onClose() {
        onButtonClicked(NotificationAction.CLOSE.value)
    }

    override fun onButtonClicked(id: String) {
        // Ids other than READ, SNOOZE and CLOSE return here, so no response is sent and the dialog
        // stays open.
        val action = when (id) {
            NotificationAction.READ.value -> NotificationAction.READ
            NotificationAction.SNOOZE.value -> NotificationAction.SNOOZE
            NotificationAction.CLOSE.value -> NotificationAction.CLOSE
            else -> return
        }

        // Runs in lifecycleScope, so the work is cancelled if the fragment is destroyed first. The
        // dialog is dismissed only after postNotificationResponse returns.
        lifecycleScope.launch {
            notificationEngine.postNotificationResponse(notification.id, action.value)
            dialog?.dismiss()
        }
    }
}
