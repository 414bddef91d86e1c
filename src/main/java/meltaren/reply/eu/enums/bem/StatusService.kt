/*
 * Maps status service strings to constants; fromValue throws NoSuchElementException on unknown
 * input.
 */
package meltaren.reply.eu.enums.bem

enum class StatusService(
  val value: String
) {

  /**
   * Each value here is an HTTPService value with "Status" appended, such as "DoorsStatus".
   */
  DOOR_STATUS("DoorsStatus"),

  WINDOWS_STATUS("WindowsStatus"),

  LIGHTS_STATUS("LightsStatus"),

  MEDIA_STATUS("MediaStatus"),

  VENTILATION_STATUS("VentilationStatus"),

  HEATER_STATUS("HeaterStatus"),

  COOLER_STATUS("CoolerStatus");

  companion object {
    private val map = values().associateBy {
      it.value
    }

    fun fromValue(
      value: String
    ) = map.getValue(
      value
    )
  }
}
