package de.talnolor.app

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the app's own language choice (the per-app locales of AppCompatDelegate) to a context.
 */
object LocaleUtils {
    /** The context with the chosen locales; the context itself when none are chosen. */
    @JvmStatic
    fun setupLocale(base: Context): Context {
        val locales = AppCompatDelegate.getApplicationLocales()
        if (locales.isEmpty) {
            return base
        }
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocales(LocaleList.forLanguageTags(locales.toLanguageTags()))
        return base.createConfigurationContext(configuration)
    }
}
