package datasources.implementation

import android.content.Context
import android.telephony.TelephonyManager
import net.ellazo.LocaleSource
import java.util.Locale

/**
 * Country-source that can be used to infer the locale from
 * the sim-card (this does prevent to get the country of a sim-free
 * device)
 */
internal class AppCountrySource(applicationContext : Context) : LocaleSource {
    private val context = applicationContext

    override fun getLocale(): Locale? {
        // The country comes from the SIM, not from the network or device settings.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val countryValue = tm.simCountryIso
        uj.a_2.g("AppCountrySource").a("Detected sim with country: $countryValue")

        // Only a two-letter ISO code yields a Locale; a null, empty or malformed value, as on a
        // device without a SIM, gives null.
        return if(countryValue?.length != 2) null else Locale("", countryValue)
    }
}
