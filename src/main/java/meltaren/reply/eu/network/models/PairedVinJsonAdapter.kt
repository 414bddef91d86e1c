package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtils

/** Moshi's adapter for [PairedVin], as its code generator would write it: the four JSON fields, the two infos as raw strings. */
class PairedVinJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PairedVin>() {
  private val options: JsonReader.Options = JsonReader.Options.of("VIN", "authInfo", "contextInfo", "fuelType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fuelType")

  public override fun fromJson(reader: JsonReader): PairedVin {
    var vin: String? = null
    var authInfo: String? = null
    var contextInfo: String? = null
    var fuelType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vin = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("vin", "VIN", reader)
        1 -> authInfo = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("_authInfo", "authInfo", reader)
        2 -> contextInfo = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("_contextInfo", "contextInfo", reader)
        3 -> fuelType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PairedVin(
        vin = vin ?: throw JsonUtils.missingProperty("vin", "VIN", reader),
        _authInfo = authInfo ?: throw JsonUtils.missingProperty("_authInfo", "authInfo", reader),
        _contextInfo = contextInfo ?: throw JsonUtils.missingProperty("_contextInfo", "contextInfo", reader),
        fuelType = fuelType
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PairedVin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("VIN")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("authInfo")
    stringAdapter.toJson(writer, value_._authInfo)
    writer.name("contextInfo")
    stringAdapter.toJson(writer, value_._contextInfo)
    writer.name("fuelType")
    nullableStringAdapter.toJson(writer, value_.fuelType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("PairedVin").append(')') }
}
