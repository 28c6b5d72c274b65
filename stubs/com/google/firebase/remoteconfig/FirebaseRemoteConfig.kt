// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the library: the
// registry does not serve it. Nothing is fetched from a server. Each instance holds the defaults the
// app sets and the values it activated; a fetch takes the values that the run or a test put in
// [FirebaseRemoteConfig.setServerValues], or at start from the JSON object in the file named by the
// system property "remoteconfig.data" ({"key": value}), none otherwise; a test can make fetches fail
// with [FirebaseRemoteConfig.setFetchFailure]. Every task completes at once.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import org.xmlpull.v1.XmlPullParser
import java.io.File

class FirebaseRemoteConfig internal constructor(private val context: Context?) {

    private val defaults = LinkedHashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private var active: Map<String, String> = emptyMap()

    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] ?: "" }

    fun getBoolean(key: String): Boolean =
        getString(key).trim().lowercase() in setOf("true", "1", "yes", "y", "on")

    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = getString(key).trim().toDoubleOrNull() ?: 0.0

    /** Values may be strings, booleans, numbers or byte arrays, as the app gives them. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(this) {
            this.defaults.clear()
            defaults.forEach { (key, value) ->
                this.defaults[key] = if (value is ByteArray) String(value) else value.toString()
            }
        }
        return Tasks.forResult<Void>(null)
    }

    /**
     * Reads an XML resource of the form
     * `<defaultsMap><entry><key>k</key><value>v</value></entry>…</defaultsMap>`.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val context = context
            ?: return Tasks.forException(IllegalStateException("No context to read the defaults from"))
        return try {
            setDefaultsAsync(readDefaults(context, resourceId))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult<Void>(null)
    }

    fun fetch(): Task<Void> {
        fetchFailure?.let { return Tasks.forException(it) }
        synchronized(this) { fetched = HashMap(serverValues) }
        return Tasks.forResult<Void>(null)
    }

    /** True when fetched values were taken that differ from those active before. */
    fun activate(): Task<Boolean> {
        val changed = synchronized(this) {
            val next = fetched ?: return@synchronized false
            fetched = null
            val changed = next != active
            active = next
            changed
        }
        return Tasks.forResult(changed)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val fetch = fetch()
        val failure = fetch.exception
        return if (failure != null) Tasks.forException(failure) else activate()
    }

    companion object {
        private const val DEFAULT_APP = "[DEFAULT]"
        private val instances = HashMap<String, FirebaseRemoteConfig>()

        @Volatile
        private var serverValues: Map<String, String> = readServerValues()

        @Volatile
        private var fetchFailure: Exception? = null

        /** The values that the next fetch of any instance receives. */
        @JvmStatic
        fun setServerValues(values: Map<String, String>) {
            serverValues = HashMap(values)
        }

        /** Makes every later fetch fail with [failure], or succeed again when null. */
        @JvmStatic
        fun setFetchFailure(failure: Exception?) {
            fetchFailure = failure
        }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instanceFor(DEFAULT_APP, null)

        internal fun instanceFor(appName: String, context: Context?): FirebaseRemoteConfig =
            synchronized(instances) {
                instances.getOrPut(appName) { FirebaseRemoteConfig(context?.applicationContext) }
            }

        private fun readServerValues(): Map<String, String> {
            val file = System.getProperty("remoteconfig.data")?.let(::File)?.takeIf { it.isFile } ?: return emptyMap()
            return JsonParser.parseString(file.readText()).asJsonObject.entrySet().associate { (key, value) ->
                key to if (value.isJsonPrimitive) value.asString else value.toString()
            }
        }

        private fun readDefaults(context: Context, resourceId: Int): Map<String, Any> {
            val result = LinkedHashMap<String, Any>()
            val parser = context.resources.getXml(resourceId)
            try {
                var key: String? = null
                var value: String? = null
                var tag: String? = null
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    when (event) {
                        XmlPullParser.START_TAG -> tag = parser.name
                        XmlPullParser.TEXT -> when (tag) {
                            "key" -> key = parser.text.trim()
                            "value" -> value = parser.text
                        }
                        XmlPullParser.END_TAG -> {
                            if (parser.name == "entry") {
                                if (key != null) result[key] = value ?: ""
                                key = null
                                value = null
                            }
                            tag = null
                        }
                    }
                    event = parser.next()
                }
            } finally {
                parser.close()
            }
            return result
        }
    }
}
