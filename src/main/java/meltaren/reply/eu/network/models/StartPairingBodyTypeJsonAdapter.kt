/*
 * Converts StartPairingBodyType to and from JSON with the keys OSType and scanId. OSType is
 * optional on input, and when it is absent the class default applies. A bit in mask0 records
 * whether it was read, and that decides between the direct constructor and the reflective defaults
 * constructor cached in constructorRef. scanId may be absent or null and then stays null.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class StartPairingBodyTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StartPairingBodyType>() {
  /**
   * Index 0 is OSType and index 1 is scanId, matching the `when` branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("OSType", "scanId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "osType")

  /**
   * A separate nullable adapter lets scanId accept JSON null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "scaId")

  @Volatile
  private var constructorRef: Constructor<StartPairingBodyType>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StartPairingBodyType").append(')') }

  override fun fromJson(reader: JsonReader): StartPairingBodyType {
    var osType: String? = null
    var scaId: String? = null
    // Bit 0 stands for osType; it is cleared once OSType has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          osType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osType", "OSType",
              reader)
          // osType was present, so its default is not needed
          mask0 = mask0 and 1.inv()
        }
        // A null or absent scanId leaves scaId null, and no missingProperty check follows for it.
        1 -> scaId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"OSType":"iOS"} leaves mask0 at -2, which is 1.inv(), so the direct
    // constructor runs. For {"scanId":"x"}, mask0 stays -1 and the reflective path is taken.
    if (mask0 == 1.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StartPairingBodyType(osType as String, scaId)
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<StartPairingBodyType> = this.constructorRef
        ?: StartPairingBodyType::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Here osType is null and bit 0 is set, so the defaults constructor substitutes "Android".
    return localConstructor.newInstance(
        osType,
        scaId,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: StartPairingBodyType?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("OSType")
    stringAdapter.toJson(writer, value.osType)
    writer.name("scanId")
    // A null scaId is passed on as JSON null, and whether the pair then appears depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.scaId)
    writer.endObject()
  }
}
