// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), not the library: the
// registry does not serve it. It sends nothing anywhere; events, user properties, the user id and
// the current screen are kept in memory, where a test can read them.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and a copy of its parameters. */
    data class LoggedEvent(val name: String, val params: Bundle?)

    private val events = mutableListOf<LoggedEvent>()
    private val properties = linkedMapOf<String, String?>()

    var userId: String? = null
        private set
    var currentScreen: String? = null
        private set
    var collectionEnabled: Boolean = true
        private set

    /** The events logged so far, oldest first. */
    val loggedEvents: List<LoggedEvent>
        get() = synchronized(this) { events.toList() }

    /** The user properties as last set; a cleared property maps to null. */
    val userProperties: Map<String, String?>
        get() = synchronized(this) { LinkedHashMap(properties) }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(this) {
            if (collectionEnabled) events += LoggedEvent(name, params?.let { Bundle(it) })
        }
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(this) { properties[name] = value }
    }

    fun setUserId(id: String?) {
        userId = id
    }

    @Suppress("UNUSED_PARAMETER")
    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        currentScreen = screenName
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    /** Forgets everything recorded, for a test that starts afresh. */
    fun reset() {
        synchronized(this) {
            events.clear()
            properties.clear()
        }
        userId = null
        currentScreen = null
        collectionEnabled = true
    }

    object Param {
        const val ITEMS = "items"
        const val TRANSACTION_ID = "transaction_id"
        const val VALUE = "value"
        const val CONTENT_TYPE = "content_type"
        const val ITEM_NAME = "item_name"
        const val ITEM_ID = "item_id"
    }

    object Event {
        const val SHARE = "share"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /** The one recorder of the process, whatever the context. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): FirebaseAnalytics = instance

        internal fun defaultInstance(): FirebaseAnalytics = instance
    }
}
