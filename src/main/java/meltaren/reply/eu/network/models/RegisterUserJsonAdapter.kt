/*
 * Converts a RegisterUser to and from a JSON object with capitalised keys, and reading it back
 * requires every key. The only exception is AppName, for which the constructor's default is used
 * when the key is absent. fromJson gathers each property into a local variable, keeping one bit in
 * mask0 for AppName. It then builds the object either with the plain constructor or with Kotlin's
 * defaults-aware constructor found by reflection. That constructor is cached in constructorRef, so
 * the lookup runs once per adapter. toJson writes all fifteen keys in a fixed order using the same
 * sub-adapters.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class RegisterUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterUser>() {
  /**
   * The position of each name here is the index that selectName returns, so the `when` branches in
   * fromJson depend on this order; reordering or inserting a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CompanyName", "Country",
      "Email", "GdprApp", "GdprAppModule", "GdprPolicies", "GdprVersion", "Language", "Name",
      "Password", "Phone", "Repassword", "Surname", "AppName", "Type")

  /**
   * One non-null String adapter serves all fourteen string properties; the name passed in is only
   * a label Moshi uses when reporting errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "company")

  /**
   * Reads and writes GdprPolicies as a List<PolicyChoice>, with each element handled by whatever
   * adapter Moshi holds for PolicyChoice.
   */
  private val listOfPolicyChoiceAdapter: JsonAdapter<List<PolicyChoice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PolicyChoice::class.java),
      emptySet(), "gdprPolicies")

  @Volatile
  private var constructorRef: Constructor<RegisterUser>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RegisterUser").append(')') }

  /**
   * Keys may come in any order; if a key is repeated, its last value wins because each branch
   * simply overwrites its local. An explicit JSON null for any key throws through
   * Util.unexpectedNull, while a key that never appears is caught after the loop through
   * Util.missingProperty.
   */
  override fun fromJson(reader: JsonReader): RegisterUser {
    var company: String? = null
    var country: String? = null
    var email: String? = null
    var gdprApp: String? = null
    var gdprAppModule: String? = null
    var gdprPolicies: List<PolicyChoice>? = null
    var gdprVersion: String? = null
    var language: String? = null
    var name: String? = null
    var password: String? = null
    var phone: String? = null
    var rePassword: String? = null
    var surname: String? = null
    var appName: String? = null
    var type: String? = null
    // All bits start set, meaning "use default". Only bit 13 (AppName, the fourteenth constructor
    // parameter) is ever cleared, because the other parameters are either required or read without
    // a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches against the options table and returns -1 for a name it does not know.
      when (reader.selectName(options)) {
        0 -> company = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("company", "CompanyName", reader)
        1 -> country = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("country", "Country", reader)
        2 -> email = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("email", "Email", reader)
        3 -> gdprApp = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("gdprApp", "GdprApp", reader)
        4 -> gdprAppModule = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("gdprAppModule", "GdprAppModule", reader)
        5 -> gdprPolicies = listOfPolicyChoiceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("gdprPolicies", "GdprPolicies", reader)
        6 -> gdprVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("gdprVersion", "GdprVersion", reader)
        7 -> language = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("language", "Language", reader)
        8 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "Name", reader)
        9 -> password = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("password", "Password", reader)
        10 -> phone = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phone", "Phone", reader)
        11 -> rePassword = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rePassword", "Repassword", reader)
        12 -> surname = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("surname", "Surname", reader)
        13 -> {
          appName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("appName", "AppName", reader)
          // appName was present, so its default is not needed
          mask0 = mask0 and (1 shl 13).inv()
        }
        // Type has no mask bit, so a missing Type key throws missingProperty below instead of
        // falling back to a default.
        14 -> type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "Type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check holds only if AppName was read: -1 and ~8192 gives -8193, which equals (1 shl
    // 13).inv(). Then appName is known non-null, and the plain constructor can be called without
    // reflection.
    if (mask0 == (1 shl 13).inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RegisterUser(company ?: throw Util.missingProperty("company", "CompanyName", reader),
          country ?: throw Util.missingProperty("country", "Country", reader),
          email ?: throw Util.missingProperty("email", "Email", reader),
          gdprApp ?: throw Util.missingProperty("gdprApp", "GdprApp", reader),
          gdprAppModule ?: throw Util.missingProperty("gdprAppModule", "GdprAppModule", reader),
          gdprPolicies ?: throw Util.missingProperty("gdprPolicies", "GdprPolicies", reader),
          gdprVersion ?: throw Util.missingProperty("gdprVersion", "GdprVersion", reader),
          language ?: throw Util.missingProperty("language", "Language", reader),
          name ?: throw Util.missingProperty("name", "Name", reader),
          password ?: throw Util.missingProperty("password", "Password", reader),
          phone ?: throw Util.missingProperty("phone", "Phone", reader),
          rePassword ?: throw Util.missingProperty("rePassword", "Repassword", reader),
          surname ?: throw Util.missingProperty("surname", "Surname", reader),
          appName as String,
          type ?: throw Util.missingProperty("type", "Type", reader))
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<RegisterUser> = this.constructorRef
        ?: RegisterUser::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            List::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Reached only when AppName was absent, so appName is null here, and mask0 is still -1 with
    // bit 13 set; the defaults constructor sees that bit and supplies RegisterUser's own default
    // for appName. The required fields are still checked for null before the call.
    return localConstructor.newInstance(
        company ?: throw Util.missingProperty("company", "CompanyName", reader),
        country ?: throw Util.missingProperty("country", "Country", reader),
        email ?: throw Util.missingProperty("email", "Email", reader),
        gdprApp ?: throw Util.missingProperty("gdprApp", "GdprApp", reader),
        gdprAppModule ?: throw Util.missingProperty("gdprAppModule", "GdprAppModule", reader),
        gdprPolicies ?: throw Util.missingProperty("gdprPolicies", "GdprPolicies", reader),
        gdprVersion ?: throw Util.missingProperty("gdprVersion", "GdprVersion", reader),
        language ?: throw Util.missingProperty("language", "Language", reader),
        name ?: throw Util.missingProperty("name", "Name", reader),
        password ?: throw Util.missingProperty("password", "Password", reader),
        phone ?: throw Util.missingProperty("phone", "Phone", reader),
        rePassword ?: throw Util.missingProperty("rePassword", "Repassword", reader),
        surname ?: throw Util.missingProperty("surname", "Surname", reader),
        appName,
        type ?: throw Util.missingProperty("type", "Type", reader),
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null value is refused, not written as JSON null; callers wanting that must wrap the adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: RegisterUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written with the same spelling used in options, so output from toJson can be read
    // back by fromJson.
    writer.beginObject()
    writer.name("CompanyName")
    stringAdapter.toJson(writer, value.company)
    writer.name("Country")
    stringAdapter.toJson(writer, value.country)
    writer.name("Email")
    stringAdapter.toJson(writer, value.email)
    writer.name("GdprApp")
    stringAdapter.toJson(writer, value.gdprApp)
    writer.name("GdprAppModule")
    stringAdapter.toJson(writer, value.gdprAppModule)
    writer.name("GdprPolicies")
    // The policy list is delegated whole to the list adapter, which writes a JSON array.
    listOfPolicyChoiceAdapter.toJson(writer, value.gdprPolicies)
    writer.name("GdprVersion")
    stringAdapter.toJson(writer, value.gdprVersion)
    writer.name("Language")
    stringAdapter.toJson(writer, value.language)
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.name("Password")
    stringAdapter.toJson(writer, value.password)
    writer.name("Phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("Repassword")
    stringAdapter.toJson(writer, value.rePassword)
    writer.name("Surname")
    stringAdapter.toJson(writer, value.surname)
    writer.name("AppName")
    stringAdapter.toJson(writer, value.appName)
    writer.name("Type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
