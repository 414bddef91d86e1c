/*
 * Converts ChangePasswordRequest to and from JSON without reflection over its fields. fromJson
 * matches keys by index through options, rejects a null value for any key, and records in mask0
 * whether AppName appeared. With AppName present it calls the plain constructor; without it, a
 * reflective constructor cached in constructorRef receives the mask and fills in the default.
 * toJson always writes all four keys in the same order.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonUtils

class ChangePasswordRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangePasswordRequest>() {

    /**
     * Index order here must match the when branches in fromJson, from 0 for Oldpassword to 3 for
     * AppName.
     */
    private val options =
        JsonReader.Options.of("Oldpassword", "Password", "Repassword", "AppName")

    /**
     * One String adapter serves all four fields; it returns a nullable String, so fromJson checks
     * each result for null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "currentPassword"
    )

    /**
     * Cached after the first reflective lookup; Volatile makes the write visible to other threads,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChangePasswordRequest>? = null

    override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        var currentPassword: String? = null
        var newPassword: String? = null
        var newPasswordRepeat: String? = null
        var appName: String? = null
        // Every bit starts set; bit 3, value 8, stands for appName and is the only bit cleared
        // below.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currentPassword = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                        "currentPassword", "Oldpassword", reader
                    )
                }
                1 -> {
                    newPassword = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                        "newPassword", "Password", reader
                    )
                }
                2 -> {
                    newPasswordRepeat = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                        "newPasswordRepeat", "Repassword", reader
                    )
                }
                3 -> {
                    appName =
                        stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                            "appName", "AppName", reader
                        )
                    // Clears the bit of appName: it was read and needs no default
                    mask0 = mask0 and 8.inv()
                }
                else -> {
                    // Unknown keys are skipped, name and value, so extra fields don't break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading AppName turns -1 into -9, which equals 8.inv(), so this branch runs exactly when
        // that key was present.
        if (mask0 == 8.inv()) {
            // The missing-password checks still run here, so a body without Oldpassword fails even
            // when AppName is given.
            return ChangePasswordRequest(
                currentPassword ?: throw JsonUtils.missingProperty("currentPassword", "Oldpassword", reader),
                newPassword ?: throw JsonUtils.missingProperty("newPassword", "Password", reader),
                newPasswordRepeat ?: throw JsonUtils.missingProperty("newPasswordRepeat", "Repassword", reader),
                appName as String
            )
        }
        // Missing values go through the synthetic constructor so they take their defaults
        val localConstructor = constructorRef ?: ChangePasswordRequest::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // mask0 is still -1 here, so bit 3 is set and the constructor substitutes
        // NetworkManager.tag for the null appName; the final null fills the marker slot.
        return localConstructor.newInstance(
            currentPassword ?: throw JsonUtils.missingProperty("currentPassword", "Oldpassword", reader),
            newPassword ?: throw JsonUtils.missingProperty("newPassword", "Password", reader),
            newPasswordRepeat ?: throw JsonUtils.missingProperty("newPasswordRepeat", "Repassword", reader),
            appName,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangePasswordRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Oldpassword")
        stringAdapter.toJson(writer, value_.currentPassword)
        writer.name("Password")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.name("Repassword")
        stringAdapter.toJson(writer, value_.newPasswordRepeat)
        writer.name("AppName")
        stringAdapter.toJson(writer, value_.appName)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ChangePasswordRequest)"

}
