// The locale store of the Lingver replacement (stubs/com/yariksoffice/lingver), under the renamed
// name SUPApplication builds it by: keeps the chosen locale in the app's shared preferences.
package ba

import android.content.Context
import java.util.Locale

class b_2(context: Context) {
    private val prefs = context.getSharedPreferences("lingver_preferences", Context.MODE_PRIVATE)

    fun getLocale(): Locale = prefs.getString("language_key", null)?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()

    fun setLocale(locale: Locale) {
        prefs.edit().putString("language_key", locale.toLanguageTag()).apply()
    }
}
