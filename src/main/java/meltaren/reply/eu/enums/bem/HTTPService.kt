/*
 * Maps service name strings to constants. fromValue matches exactly, so "doors" throws
 * NoSuchElementException.
 */
package meltaren.reply.eu.enums.bem

enum class HTTPService(
  val value: String
) {

  DOORS("Doors"),

  WINDOWS("Windows"),

  LIGHTS("Lights"),

  MEDIA("Media"),

  VENTILATION("Ventilation"),

  HEATER("Heater"),

  COOLER("Cooler"),

  /**
   * The string value "VehicleConfiguration" differs from the constant name.
   */
  VEHICLE_CONFIG("VehicleConfiguration"),

  SET_SCHEDULE("SetSchedule");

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
