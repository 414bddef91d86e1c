/*
 * Reads and writes PutUserInfoRequest as a JSON object whose capitalized keys, such as
 * "CompanyName" and "AppName", map to the Kotlin properties. fromJson matches each key to an index
 * through options and decodes the value with one of four shared adapters. It then builds the
 * object in one of two ways: through the plain constructor when AppName was present, or through a
 * cached reflective constructor that lets the class default fill appName. toJson writes all twelve
 * keys back in a fixed order.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PutUserInfoRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PutUserInfoRequest>() {
  /**
   * The order of these names is the contract with fromJson: selectName returns a key's position
   * here (0 for CompanyName, up to 11 for AppName), and each when branch uses that number, so
   * reordering this list without renumbering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CompanyName", "Country",
      "GdprApp", "GdprAppModule", "GdprPolicies", "GdprVersion", "Language", "Name",
      "NewGdprPolicies", "Phone", "Surname", "AppName")

  /**
   * One adapter serves every non-null string property; the last argument only labels errors and
   * does not limit which field uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "company")

  /**
   * Used for GdprApp, GdprAppModule and GdprVersion, the only properties that accept a JSON null
   * or an absent key, either of which leaves them null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gdprApp")

  private val listOfPolicyChoiceAdapter: JsonAdapter<List<PolicyChoice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PolicyChoice::class.java), emptySet(),
      "gdprPolicies")

  /**
   * Its fromJson still returns Boolean?, so the NewGdprPolicies branch must reject a JSON null
   * itself.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "newGdprPolicies")

  /**
   * Filled on first use by the default-argument path and reused afterwards; if two threads race,
   * each may look it up once, and whichever result is stored last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<PutUserInfoRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PutUserInfoRequest").append(')') }

  /**
   * Every required key fails in one of two ways: with unexpectedNull when it carries an explicit
   * JSON null, and with missingProperty when it never appears. A repeated key overwrites the
   * earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): PutUserInfoRequest {
    reader.beginObject()
    // Bit 11 is cleared once appName has been read; otherwise its default is used.
    var mask0 = -1
    var company: String? = null
    var country: String? = null
    var gdprApp: String? = null
    var gdprAppModule: String? = null
    var gdprPolicies: List<PolicyChoice>? = null
    var gdprVersion: String? = null
    var language: String? = null
    var name: String? = null
    var newGdprPolicies: Boolean? = null
    var phone: String? = null
    var surname: String? = null
    var appName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> company =
            this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company", "CompanyName",
                reader)
        1 -> country =
            this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "Country",
                reader)
        2 -> gdprApp = this.nullableStringAdapter.fromJson(reader)
        3 -> gdprAppModule = this.nullableStringAdapter.fromJson(reader)
        4 -> gdprPolicies =
            this.listOfPolicyChoiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gdprPolicies",
                "GdprPolicies", reader)
        5 -> gdprVersion = this.nullableStringAdapter.fromJson(reader)
        6 -> language =
            this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "Language",
                reader)
        7 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        8 -> newGdprPolicies = this.booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newGdprPolicies", "NewGdprPolicies", reader)
        9 -> phone = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "Phone",
            reader)
        10 -> surname = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surname",
            "Surname", reader)
        11 -> {
          appName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName",
              "AppName", reader)
          // Example: -1 becomes 0xfffff7ff, so the check after the loop can tell that AppName
          // arrived.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 11 is ever cleared, so the mask equals this constant exactly when AppName was read;
    // the cast of appName below relies on that. If AppName was absent, mask0 stays -1 and the else
    // branch runs.
    if (mask0 == 0xfffff7ff.toInt()) {
      return PutUserInfoRequest(
          company = company ?: throw Util.missingProperty("company", "CompanyName", reader),
          country = country ?: throw Util.missingProperty("country", "Country", reader),
          gdprApp = gdprApp,
          gdprAppModule = gdprAppModule,
          gdprPolicies = gdprPolicies ?: throw Util.missingProperty("gdprPolicies", "GdprPolicies",
              reader),
          gdprVersion = gdprVersion,
          language = language ?: throw Util.missingProperty("language", "Language", reader),
          name = name ?: throw Util.missingProperty("name", "Name", reader),
          newGdprPolicies = newGdprPolicies ?: throw Util.missingProperty("newGdprPolicies",
              "NewGdprPolicies", reader),
          phone = phone ?: throw Util.missingProperty("phone", "Phone", reader),
          surname = surname ?: throw Util.missingProperty("surname", "Surname", reader),
          appName = appName as String
      )
    } else {
      // Looks up Kotlin's default-arguments constructor, which takes the twelve properties
      // followed by an Int mask and a marker, and caches it in constructorRef.
      val localConstructor: Constructor<PutUserInfoRequest> = this.constructorRef ?:
          PutUserInfoRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // appName is passed as null, and the set bit 11 in mask0 tells the constructor to use its
      // declared default for that parameter; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          company ?: throw Util.missingProperty("company", "CompanyName", reader),
          country ?: throw Util.missingProperty("country", "Country", reader),
          gdprApp,
          gdprAppModule,
          gdprPolicies ?: throw Util.missingProperty("gdprPolicies", "GdprPolicies", reader),
          gdprVersion,
          language ?: throw Util.missingProperty("language", "Language", reader),
          name ?: throw Util.missingProperty("name", "Name", reader),
          newGdprPolicies ?: throw Util.missingProperty("newGdprPolicies", "NewGdprPolicies",
              reader),
          phone ?: throw Util.missingProperty("phone", "Phone", reader),
          surname ?: throw Util.missingProperty("surname", "Surname", reader),
          appName,
          mask0,
          null
      )
    }
  }

  /**
   * Nullable properties go through nullableStringAdapter, so a null value is handed to the writer
   * as a null rather than rejected.
   */
  override fun toJson(writer: JsonWriter, value: PutUserInfoRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CompanyName")
    this.stringAdapter.toJson(writer, value.company)
    writer.name("Country")
    this.stringAdapter.toJson(writer, value.country)
    writer.name("GdprApp")
    this.nullableStringAdapter.toJson(writer, value.gdprApp)
    writer.name("GdprAppModule")
    this.nullableStringAdapter.toJson(writer, value.gdprAppModule)
    writer.name("GdprPolicies")
    this.listOfPolicyChoiceAdapter.toJson(writer, value.gdprPolicies)
    writer.name("GdprVersion")
    this.nullableStringAdapter.toJson(writer, value.gdprVersion)
    writer.name("Language")
    this.stringAdapter.toJson(writer, value.language)
    writer.name("Name")
    this.stringAdapter.toJson(writer, value.name)
    writer.name("NewGdprPolicies")
    this.booleanAdapter.toJson(writer, value.newGdprPolicies)
    writer.name("Phone")
    this.stringAdapter.toJson(writer, value.phone)
    writer.name("Surname")
    this.stringAdapter.toJson(writer, value.surname)
    writer.name("AppName")
    this.stringAdapter.toJson(writer, value.appName)
    writer.endObject()
  }
}
