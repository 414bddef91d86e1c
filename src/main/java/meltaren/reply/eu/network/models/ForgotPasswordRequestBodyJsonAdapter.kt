/*
 * Converts ForgotPasswordRequestBody to and from a JSON object keyed email, language and AppName,
 * using one String adapter for every value. Reading fails on a JSON null or on a missing email or
 * language, and records in a bit mask whether AppName was seen. If it was, the constructor is
 * called directly; otherwise a cached reflected constructor receives the mask so Kotlin supplies
 * the default. Writing emits all three keys in a fixed order.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonUtils

class ForgotPasswordRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgotPasswordRequestBody>() {
  /**
   * Indices follow the when branches in fromJson, and selectName gives -1 for unlisted keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "language", "AppName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  @Volatile
  private var constructorRef: Constructor<ForgotPasswordRequestBody>? = null

  public override fun fromJson(reader: JsonReader): ForgotPasswordRequestBody {
    // Bit 2 marks appName as absent. Example: reading AppName turns -1 into -5, which equals (1
    // shl 2).inv() in the check below.
    var mask0 = -1
    var email: String? = null
    var language: String? = null
    var appName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("email", "email", reader)
        1 -> language = stringAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("language", "language", reader)
        2 -> {
          appName = stringAdapter.fromJson(reader) ?: throw
              JsonUtils.unexpectedNull("appName", "AppName", reader)
          // Clear the bit of the defaulted appName parameter once it was read.
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == (1 shl 2).inv()) {
      // The cast to String holds because the mask proves appName was read, and a null value would
      // already have thrown.
      return ForgotPasswordRequestBody(
          email = email ?: throw JsonUtils.missingProperty("email", "email", reader),
          language = language ?: throw JsonUtils.missingProperty("language", "language", reader),
          appName = appName as String
      )
    } else {
      // appName is missing, so the synthetic constructor fills in its default value.
      val localConstructor: Constructor<ForgotPasswordRequestBody> = this.constructorRef
          ?: ForgotPasswordRequestBody::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              JsonUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 2 still set in mask0 makes the constructor use the default appName, and the final null
      // fills the marker parameter.
      return localConstructor.newInstance(
          email ?: throw JsonUtils.missingProperty("email", "email", reader),
          language ?: throw JsonUtils.missingProperty("language", "language", reader),
          appName,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ForgotPasswordRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("AppName")
    stringAdapter.toJson(writer, value_.appName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordRequestBody").append(')') }
}
