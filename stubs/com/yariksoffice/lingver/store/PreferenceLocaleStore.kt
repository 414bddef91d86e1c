// The locale store of the Lingver replacement (stubs/com/yariksoffice/lingver), which
// SUPApplication builds: keeps the chosen locale in the app's shared preferences.
package com.yariksoffice.lingver.store

import android.content.Context
import java.util.Locale

class PreferenceLocaleStore(context: Context) {
    private val prefs = context.getSharedPreferences("lingver_preferences", Context.MODE_PRIVATE)

    fun getLocale(): Locale = prefs.getString("language_key", null)?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()

    fun setLocale(locale: Locale) {
        prefs.edit().putString("language_key", locale.toLanguageTag()).apply()
    }
}
