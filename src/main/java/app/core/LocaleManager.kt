package app.core

import android.content.Context
import java.util.Locale

/**
 * The app is in Swedish whatever the device language: [enforceLocale] sets [forcedLocale] as the
 * default locale and on the context's configuration.
 */
object LocaleManager {

    val forcedLocale: Locale = Locale("sv", "SE")

    @Suppress("DEPRECATION")
    fun enforceLocale(context: Context) {
        Locale.setDefault(forcedLocale)
        val resources = context.resources
        val configuration = resources.configuration
        if (configuration.locales.get(0) != forcedLocale) {
            configuration.setLocale(forcedLocale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
