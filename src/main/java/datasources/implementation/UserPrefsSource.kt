/*
 * Keeps two boolean flags in a Preferences DataStore and exposes each as a flow that reads false
 * until set. The push setter and observer share KEY_FIDELITY_WELCOME_DONT_ASK_AGAIN, and the email
 * pair shares KEY_DRIVER_CARD_WELCOME_DONT_ASK_AGAIN. Observers re-emit on every store change.
 */
package datasources.implementation

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.ellazo.SettingsRepository

internal class UserPrefsSource(private val prefsDataStore: DataStore<Preferences>): SettingsRepository {
    private val KEY_FIDELITY_WELCOME_DONT_ASK_AGAIN = booleanPreferencesKey("KEY_FIDELITY_WELCOME_DONT_ASK_AGAIN")
    private val KEY_DRIVER_CARD_WELCOME_DONT_ASK_AGAIN = booleanPreferencesKey("KEY_DRIVER_CARD_WELCOME_DONT_ASK_AGAIN")

    /**
     * Clears every key in the store, not only these two. Afterwards both observers emit false.
     */
    override suspend fun refreshSettings() {
        prefsDataStore.edit {
            it.clear()
        }
    }

    override suspend fun setPushEnabled(dontAskAgain: Boolean) {
        prefsDataStore.edit {
            it[KEY_FIDELITY_WELCOME_DONT_ASK_AGAIN] = dontAskAgain
        }
    }

    override fun observeEmailEnabled(): Flow<Boolean> =
        prefsDataStore.data
            .map{
                // A missing key maps to false, so a fresh or cleared store reads as disabled.
                it[KEY_DRIVER_CARD_WELCOME_DONT_ASK_AGAIN] ?: false
            }

    override fun observePushEnabled(): Flow<Boolean> =
        prefsDataStore.data
            .map{
                it[KEY_FIDELITY_WELCOME_DONT_ASK_AGAIN] ?: false
            }

    override suspend fun setEmailEnabled(dontAskAgain: Boolean) {
        prefsDataStore.edit {
            it[KEY_DRIVER_CARD_WELCOME_DONT_ASK_AGAIN] = dontAskAgain
        }
    }

    companion object

}
