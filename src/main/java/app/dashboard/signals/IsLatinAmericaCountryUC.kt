/*
 * Answers whether the active country code is BR or AR, both as a one-off suspend check and as a
 * flow. Both paths prefer the application locale and fall back to the stored user's country code.
 * When neither is available the answer is false.
 */
package app.dashboard.signals

import app.repository2.AppStateSource
import app.repository2.FidelityProgramStore
import renrodex.flows.ConnectionChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import java.util.Locale

class IsLatinAmericaCountryUC(
    private val applicationRepo: AppStateSource,
    private val userRepo: FidelityProgramStore
) : ConnectionChecker {

    private fun isLatinAmericaCode(country: String): Boolean {

        // This is an exact, case-sensitive match against the two uppercase codes.
        return listOf("BR", "AR").contains(country)
    }

    // Uses the application locale when set, otherwise the country of the stored user
    override fun observeConnected(): Flow<Boolean> {

        val contextLocale = applicationRepo.getLocale()

        if (contextLocale == null)

            return userRepo.getConnectionInfoFlow().map {

                val locale = it?.countryCode

                // A Locale built with an empty language uppercases the country, so a stored "br"
                // still matches; a null user or code yields false.
                locale?.let { _locale ->

                    val country = Locale("", _locale).country

                    return@map isLatinAmericaCode(country)

                } ?: false
            }

        else {

            val country = contextLocale.country

            // The locale is read once, when observeConnected is called, so this flow emits one
            // value and does not follow later locale changes.
            return flowOf(isLatinAmericaCode(country))
        }
    }

    override suspend fun isConnected(): Boolean {

        val contextLocale = applicationRepo.getLocale()

        if (contextLocale != null) {

            val country = contextLocale.country

            return isLatinAmericaCode(country)
        }

        val userCache = userRepo.getCurrentConnectionInfo()

        return userCache?.countryCode?.let {

            val locale = Locale("", it)

            isLatinAmericaCode(locale.country)
        } ?: false
    }
}
