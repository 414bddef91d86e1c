package meltaren.reply.eu.models.notification

import app.widgets.ButtonStyle
import buttons.ButtonData

/**
 * A notification that the vehicle's notifications manager sends (read with Gson, so the property
 * names are the JSON names). Only a notification whose content is valid is shown.
 */
data class VehicleNotification(
    private val notificationId: String = "",
    private val severity: Int = 0,
    private val timestamp: Long = 0,
    private val read: Boolean = false,
    private val vin: String? = null,
    val content: Content? = null
) : Notification {

    data class Content(
        val title: String? = null,
        val description: String? = null,
        val iconId: Int = 0,
        val buttons: List<Button>? = null
    ) : java.io.Serializable {
        fun isValid(): Boolean = !title.isNullOrEmpty() && !description.isNullOrEmpty()
    }

    data class Button(
        private val buttonId: String = "",
        private val text: String = ""
    ) : Notification.Button {
        override fun getId(): String = buttonId

        override fun getLabel(): String = text
    }

    override fun getId(): String = notificationId

    override fun getTitle(): String = content?.title.orEmpty()

    override fun getDescription(): String = content?.description.orEmpty()

    override fun getIcon(): Int = content?.iconId ?: 0

    override fun getSeverity(): Int = severity

    override fun getDate(): Long = timestamp

    override fun isRead(): Boolean = read

    override fun getButtons(): List<Notification.Button> = content?.buttons.orEmpty()

    override fun buttonsAsItems(): List<ButtonData> =
        getButtons().map { ButtonData(it.id, it.label, ButtonStyle.WhiteButton, true) }

    override fun getVin(): String? = vin

    override fun hasValidVin(): Boolean = !vin.isNullOrBlank()
}
