/*
 * Matches the four JSON names to indices 0 to 3, in options order. The JSON names differ from the
 * Kotlin ones: VIN maps to vin, authInfo to _authInfo and contextInfo to _contextInfo, so each
 * error names both. Each required field is checked twice: once for an explicit null while reading,
 * and once for a missing key after endObject.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Moshi adapter for PairedVin. VIN, authInfo and contextInfo are required; fuelType is nullable.
 */
class PairedVinJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PairedVin>() {
  private val options: JsonReader.Options = JsonReader.Options.of("VIN", "authInfo", "contextInfo",
      "fuelType")

  /**
   * Shared by the three required fields; the "vin" argument only labels Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")

  /**
   * A separate nullable adapter, so fuelType can read as null without an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fuelType")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PairedVin").append(')') }

  override fun fromJson(reader: JsonReader): PairedVin {
    var vin: String? = null
    var authInfo: String? = null
    var contextInfo: String? = null
    var fuelType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "VIN", reader)
        1 -> authInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_authInfo",
            "authInfo", reader)
        2 -> contextInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_contextInfo",
            "contextInfo", reader)
        // An explicit null is kept, and an absent fuelType also stays null.
        3 -> fuelType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing required key throws here: an object without authInfo throws missingProperty naming
    // _authInfo and authInfo.
    return PairedVin(
        vin = vin ?: throw Util.missingProperty("vin", "VIN", reader),
        _authInfo = authInfo ?: throw Util.missingProperty("_authInfo", "authInfo", reader),
        _contextInfo = contextInfo ?: throw Util.missingProperty("_contextInfo", "contextInfo", reader),
        fuelType = fuelType
    )
  }

  override fun toJson(writer: JsonWriter, value: PairedVin?) {
    // A null PairedVin throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("VIN")
    stringAdapter.toJson(writer, value.vin)
    writer.name("authInfo")
    stringAdapter.toJson(writer, value._authInfo)
    writer.name("contextInfo")
    stringAdapter.toJson(writer, value._contextInfo)
    writer.name("fuelType")
    nullableStringAdapter.toJson(writer, value.fuelType)
    writer.endObject()
  }
}
