/*
 * Parses radio command strings equal to the constant names. There is no default here: an unknown
 * string throws NoSuchElementException rather than giving UNDEFINED.
 */
package meltaren.reply.eu.enums.bem

enum class RadioAction(
  val value: String
) {
  UNDEFINED("UNDEFINED"),
  ON("ON"),
  OFF("OFF"),
  MUTE_ON("MUTE_ON"),
  MUTE_OFF("MUTE_OFF"),
  VOLUME("VOLUME"),
  PLAY("PLAY"),
  PAUSE("PAUSE"),
  REWIND("REWIND"),
  FORWARD("FORWARD"),
  SOURCE_UP("SOURCE_UP"),
  SOURCE_DOWN("SOURCE_DOWN");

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
