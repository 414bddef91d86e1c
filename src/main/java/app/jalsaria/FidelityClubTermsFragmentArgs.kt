/*
 * Reads the two required string navigation arguments, country name and country code, from a Bundle
 * into a typed value. fromBundle throws IllegalArgumentException for any missing key or null
 * value, so both fields of a returned instance are non-null.
 */
package app.jalsaria

import android.os.Bundle
import androidx.navigation.NavArgs

data class FidelityClubTermsFragmentArgs(
    val countryName: String,
    val countryCode: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FidelityClubTermsFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read, so
            // unparcelling uses it.
            bundle.classLoader = FidelityClubTermsFragmentArgs::class.java.classLoader
            val __countryName: String?
            if (bundle.containsKey("countryName")) {
                __countryName = bundle.getString("countryName")
                // A key that is present but holds null is rejected separately from a missing key.
                // For example, a bundle mapping countryName to null throws the "marked as
                // non-null" message, while a bundle without the key throws the "missing" message.
                if (__countryName == null) {
                    throw IllegalArgumentException("Argument \"countryName\" is marked as non-null but was passed a null value.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"countryName\" is missing and does not have an android:defaultValue")
            }

            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            val __countryCode: String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
                if (__countryCode == null) {
                    throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }

            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            return FidelityClubTermsFragmentArgs(__countryName, __countryCode)
        }
    }
}
