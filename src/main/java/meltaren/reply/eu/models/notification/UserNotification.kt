/*
 * Adapts the back-end fields to the Notification interface: the getters return the
 * underscore-named properties, and the id stays private behind getId. The read state is not stored
 * but derived from action, so a null action or any other value means unread. Each button keeps its
 * back-end id and label.
 */
package meltaren.reply.eu.models.notification

import app.widgets.ButtonStyle
import buttons.ButtonData
import com.squareup.moshi.JsonClass
import meltaren.reply.eu.enums.notifications.NotificationAction

/**
 * A notification of the user's account, as the back-end lists it (see UserNotificationJsonAdapter
 * for the JSON names). It is read once the back-end holds READ as the action the user took on it.
 */
@JsonClass(generateAdapter = true)
data class UserNotification(
    private val notificationId: String,
    val _title: String,
    val _description: String,
    val iconId: Int,
    val _severity: Int,
    val receiveDate: Long,
    val _buttons: List<Button>,
    val _vin: String?,
    val user: String?,
    val action: String?
) : Notification {
    override fun getId(): String = notificationId

    override fun getTitle(): String = _title

    override fun getDescription(): String = _description

    override fun getIcon(): Int = iconId

    override fun getSeverity(): Int = _severity

    override fun getDate(): Long = receiveDate

    override fun isRead(): Boolean = action == NotificationAction.READ.value

    override fun getButtons(): List<Notification.Button> = _buttons

    /**
     * Every button becomes a white, enabled ButtonData, in the order of _buttons.
     */
    override fun buttonsAsItems(): List<ButtonData> =
        _buttons.map { ButtonData(it.id, it.label, ButtonStyle.WhiteButton, true) }

    override fun getVin(): String? = _vin

    /**
     * A VIN of only spaces counts as missing, the same as null.
     */
    override fun hasValidVin(): Boolean = !_vin.isNullOrBlank()

    @JsonClass(generateAdapter = true)
    data class Button(private val buttonId: String, private val buttonLabel: String) : Notification.Button {
        override fun getId(): String = buttonId

        override fun getLabel(): String = buttonLabel
    }
}
