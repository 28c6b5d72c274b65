/*
 * Wraps one SharedPreferences file that is opened by name when the object is built. Each getter
 * reads one key with a default supplied by the caller. Each setter opens an editor, writes one key
 * and calls apply.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * One named SharedPreferences file, read and written key by key. Writes are applied
 * asynchronously; a null value removes the key.
 */
class PointGroupHelper(context: Context, name: String) {
    /**
     * MODE_PRIVATE lets only this app read or write the file.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String? = null): String? = preferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /**
     * Reading a key stored with another type throws ClassCastException instead of returning the
     * default.
     */
    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    /**
     * apply updates the in-memory values at once, so a read right after sees the new value while
     * the disk write finishes later.
     */
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getStringSet(key: String): Set<String>? = preferences.getStringSet(key, null)

    fun putStringSet(key: String, value: Set<String>?) = preferences.edit().putStringSet(key, value).apply()

    /**
     * SharedPreferences holds listeners weakly, so the caller must keep its own strong reference
     * or callbacks can stop.
     */
    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        preferences.registerOnSharedPreferenceChangeListener(listener)

    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
}
