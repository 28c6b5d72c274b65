/*
 * Sends analytics to Firebase Analytics through one instance that is created lazily from the given
 * context on first use. Each event's name, and every non-empty string value in its bundle except
 * currency, is lowercased, and the bundle is changed in place. Screens from phase 7 or earlier are
 * set as the current screen, while later ones are only written to the log. As an application
 * foreground listener, it also sends a fixed event on each switch to foreground or background.
 */
package app.screen

import android.app.Activity
import android.content.Context
import android.os.Bundle
import analytics.events.AddToCartResultTrackingData
import analytics.events.EventDescriptor
import analytics.events.UserInteractionTimeResultEventSource
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger
import se.ixvalor.coop.CoopApplication
import java.time.format.DateTimeFormatter
import java.util.Locale

class FirebaseTracker(
    private val context: Context,
) : CoopApplication.ForegroundListener {

    /**
     * Keys whose string values are sent with their original case.
     */
    private val excludedKeys = listOf(
        "currency",
    )

    override fun onForeground() {
        logEvent(AddToCartResultTrackingData.ManualLookupClosed(UserInteractionTimeResultEventSource.MANUAL))
    }

    override fun onBackground() {
        logEvent(AddToCartResultTrackingData.ReceiptsConsulted())
    }

    fun disallowPersonalizedAds() {
        getAnalytics().setUserProperty("allow_personalized_ads", "false")
    }

    /**
     * Defers FirebaseAnalytics.getInstance until the first getAnalytics call, and the default lazy
     * mode makes that creation synchronized.
     */
    private val analyticsLazy = lazy {
        FirebaseAnalytics.getInstance(context)
    }

    fun logEvent(eventTrackingData: EventDescriptor) {
        getAnalytics().logEvent(
            eventTrackingData.name.lowercase(Locale.ROOT),
            eventTrackingData.bundle.lowercaseStringValues(),
        )
    }

    /**
     * Overwrites each non-empty string value with its root-locale lowercase form, so item=Milk,
     * currency=SEK becomes item=milk, currency=SEK. Non-string values read as null and are left
     * alone, and any exception is logged and the bundle is returned as it stands.
     */
    private fun Bundle?.lowercaseStringValues(): Bundle? {
        if (this != null) {
            try {
                keySet().forEach { key ->
                    getString(key)?.takeIf { it.isNotEmpty() && !key.isExcludedKey() }?.let {
                        putString(key, it.lowercase(Locale.ROOT))
                    }
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
        return this
    }

    private fun loggedStatusText(loggedIn: Boolean): String {
        return if (loggedIn) "[LOGGED]" else "[NOT LOGGED]"
    }

    fun getAnalytics() = analyticsLazy.value

    private fun String.isExcludedKey() = excludedKeys.contains(this)

    fun clearCurrentScreen(activity: Activity) {
        Logger.log("FirebaseAnalytics [SCREEN] [CLEAR]")
        getAnalytics().setCurrentScreen(activity, null, null)
    }

    fun setCollectionEnabled(enabled: Boolean) {
        getAnalytics().setAnalyticsCollectionEnabled(enabled)
    }

    companion object {
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }

    /**
     * A screen with includedFromPhase 8 is logged as [NOT LOGGED] and leaves the current screen
     * unchanged.
     */
    fun logScreen(activity: Activity, screen: Screen) {
        // Only screens included up to phase 7 are reported
        val screenLogStatus =
            screen.includedFromPhase <= 7
        Logger.log(
            "FirebaseAnalytics [SCREEN] [SET] ${
                loggedStatusText(
                    screenLogStatus,
                )
            } ${screen.screenName}",
        )
        if (screenLogStatus) {
            getAnalytics().setCurrentScreen(activity, screen.screenName, null)
        }
    }
}
