// Small replacement for the Lingver locale library (com.yariksoffice.lingver), which no registry
// here serves: holds the app's locale and applies it to a context's resources.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.yariksoffice.lingver.store.PreferenceLocaleStore
import java.util.Locale

class Lingver private constructor() {
    private var current: Locale = Locale.getDefault()
    private var store: PreferenceLocaleStore? = null

    fun getLocale(): Locale = current

    fun getLanguage(): String = current.language

    @Suppress("DEPRECATION")
    fun setLocale(context: Context, locale: Locale) {
        current = locale
        store?.setLocale(locale)
        Locale.setDefault(locale)
        for (resources in setOf(context.resources, context.applicationContext.resources)) {
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    companion object {
        private val shared by lazy { Lingver() }

        /**
         * Works before init here, with no store; Lingver throws until it is initialized.
         */
        fun getInstance(): Lingver = shared

        /** Applies the stored locale to the application and keeps later choices in store. */
        fun init(application: Application, store: PreferenceLocaleStore): Lingver {
            shared.store = store
            shared.setLocale(application, store.getLocale())
            return shared
        }
    }
}
