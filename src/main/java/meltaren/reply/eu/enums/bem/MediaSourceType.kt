/*
 * Parses media source strings, and unlike the other parsers here it never throws on an unknown
 * string.
 */
package meltaren.reply.eu.enums.bem

enum class MediaSourceType(
  val value: String
) {
  UNDEFINED("UNDEFINED"),
  NOT_AVAILABLE("NOT_AVAILABLE"),
  FM("FM"),
  AM("AM"),
  DAB("DAB"),
  USB("USB"),
  AUX("AUX"),
  BT("BT"),
  SD("SD");

  companion object {
    private val map = values()
      .associateBy {
        it.value
      }.withDefault {
        when (it) {
          "APPLE_CAR_PLAY", "ANDROID_AUTO" -> USB
          else -> UNDEFINED
        }
      }

    fun fromValue(
      value: String
    ) = map.getValue(
      value
    )
  }
}
