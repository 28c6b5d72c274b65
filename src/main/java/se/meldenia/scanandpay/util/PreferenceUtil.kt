/*
 * Wraps one SharedPreferences instance with typed getters and setters for the app's flags,
 * allergen display choices, version and flavor records, a background timestamp, recently visited
 * store ids and a generated UUID. Every write goes through the core-ktx edit block, which by
 * default saves with apply(), writing to disk asynchronously while later reads see the new value
 * at once. Each getter supplies its own default for a missing key: seen and completed flags
 * default to false, allergen flags to true and the version code to -1. Getters and setters share
 * the private key constants in the companion object, so renaming a key leaves values stored under
 * the old name unread.
 */
package se.meldenia.scanandpay.util

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Date
import java.util.UUID

class PreferenceUtil(private val sharedPreferences: SharedPreferences) {
    private val TAG: String = PreferenceUtil::class.java.simpleName

    /**
     * With the default argument, a call with no value marks the terms as seen.
     */
    fun setHasSeenTerms(hasSeenTerms: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(HAS_SEEN_TERMS, hasSeenTerms)
        }
    }

    /**
     * Keeps at most two ids: the new one first, then the last entry of the old list once the new
     * id has been dropped from it. With "a,b" stored, adding "c" gives "c,b"; adding "b" to "c,b"
     * filters the list to [c] and gives "b,c".
     */
    fun addPreviouslyVisitedStore(id: String) {
        val prevIds = getPreviouslyVisitedStoreIds()
        // Filtering first stops the same id from appearing twice.
        val newList = ArrayList(prevIds.filter { it != id })
        sharedPreferences.edit {
            // listOfNotNull leaves out the second slot when no other id remains, so a first visit
            // to "a" stores just "a".
            putString(PREVIOUS_STORE_IDS, listOfNotNull(id, newList.lastOrNull()).joinToString(","))
        }
    }

    fun getPreviouslyVisitedStoreIds(): List<String> {
        val result = sharedPreferences.getString(PREVIOUS_STORE_IDS, null)
        // A missing key yields an empty list, and ids must contain no commas because the stored
        // string is split on them.
        return result?.split(",") ?: listOf()
    }

    fun hasSeenTerms(): Boolean {
        return sharedPreferences.getBoolean(HAS_SEEN_TERMS, false)
    }

    fun setHasSeenWelcomeDialog() {
        sharedPreferences.edit {
            putBoolean(FIRST_TIME_CHECK_IN_DIALOG_SHOWN, true)
        }
    }

    fun hasSeenWelcomeDialog(): Boolean {
        return sharedPreferences.getBoolean(FIRST_TIME_CHECK_IN_DIALOG_SHOWN, false)
    }

    fun setHasSeenGuide(hasSeenGuide: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(HAS_SEEN_GUIDE, hasSeenGuide)
        }
    }

    fun hasSeenGuide(): Boolean {
        return sharedPreferences.getBoolean(HAS_SEEN_GUIDE, false)
    }

    fun setShowAllergenMilk(showAllergenMilk: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(SHOW_ALLERGEN_MILK, showAllergenMilk)
        }
    }

    /**
     * Allergen flags default to true, so each allergen is shown until it is turned off.
     */
    fun showAllergenMilk(): Boolean {
        return sharedPreferences.getBoolean(SHOW_ALLERGEN_MILK, true)
    }

    fun setShowAllergenEgg(showAllergenEgg: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(SHOW_ALLERGEN_EGG, showAllergenEgg)
        }
    }

    fun showAllergenEgg(): Boolean {
        return sharedPreferences.getBoolean(SHOW_ALLERGEN_EGG, true)
    }

    fun setShowAllergenFish(showAllergenFish: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(SHOW_ALLERGEN_FISH, showAllergenFish)
        }
    }

    fun showAllergenFish(): Boolean {
        return sharedPreferences.getBoolean(SHOW_ALLERGEN_FISH, true)
    }

    fun setShowAllergenGluten(showAllergenGluten: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(SHOW_ALLERGEN_GLUTEN, showAllergenGluten)
        }
    }

    fun showAllergenGluten(): Boolean {
        return sharedPreferences.getBoolean(SHOW_ALLERGEN_GLUTEN, true)
    }

    fun setShowAllergenPeanut(showAllergenPeanut: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(SHOW_ALLERGEN_PEANUT, showAllergenPeanut)
        }
    }

    fun showAllergenPeanut(): Boolean {
        return sharedPreferences.getBoolean(SHOW_ALLERGEN_PEANUT, true)
    }

    fun setShowAllergenTreeNut(showAllergenTreeNut: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(SHOW_ALLERGEN_TREE_NUT, showAllergenTreeNut)
        }
    }

    fun showAllergenTreeNut(): Boolean {
        return sharedPreferences.getBoolean(SHOW_ALLERGEN_TREE_NUT, true)
    }

    fun setShowAllergenSoy(showAllergenSoy: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(SHOW_ALLERGEN_SOY, showAllergenSoy)
        }
    }

    fun showAllergenSoy(): Boolean {
        return sharedPreferences.getBoolean(SHOW_ALLERGEN_SOY, true)
    }

    fun setShowAllergenTracesOf(showAllergenTracesOf: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(SHOW_ALLERGEN_TRACES_OF, showAllergenTracesOf)
        }
    }

    fun showAllergenTracesOf(): Boolean {
        return sharedPreferences.getBoolean(SHOW_ALLERGEN_TRACES_OF, true)
    }

    /**
     * The value passed is stored as is under the has-seen key, so passing false makes
     * hasSeenNewsPopupDialog return false again.
     */
    fun setHasSeenNewsPopupDialog(showNewsPopupAgain: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(HAS_SEEN_NEWS_POPUP, showNewsPopupAgain)
        }
    }

    fun hasSeenNewsPopupDialog(): Boolean {
        return sharedPreferences.getBoolean(HAS_SEEN_NEWS_POPUP, false)
    }

    fun getLastBuildFlavor(): String? {
        return sharedPreferences.getString(STORED_BUILD_FLAVOR, null)
    }

    fun setLastBuildFlavor(value: String) {
        sharedPreferences.edit {
            putString(STORED_BUILD_FLAVOR, value)
        }
    }

    fun setStoredVersionCode(versionCode: Int) {
        sharedPreferences.edit {
            putInt(VERSION_CODE, versionCode)
        }
    }

    fun getStoredVersionCode(): Int {
        // -1 means no version code has been stored yet.
        return sharedPreferences.getInt(VERSION_CODE, -1)
    }

    fun saveBackgroundTimestamp() {
        sharedPreferences.edit {
            // Stored as milliseconds since the epoch.
            putLong(BACKGROUND_TIMESTAMP, Date().time)
        }
    }

    fun getBackgroundTimeStamp(): Date {
        // When nothing was saved, Long.MAX_VALUE gives a date far in the future, so comparing it
        // with the current time treats it as later than now.
        return Date(sharedPreferences.getLong(BACKGROUND_TIMESTAMP, Long.MAX_VALUE))
    }

    fun setSurveyCompleted(surveyCompleted: Boolean = true) {
        sharedPreferences.edit {
            putBoolean(HAS_COMPLETED_SURVEY, surveyCompleted)
        }
    }

    fun hasCompletedSurvey(): Boolean {
        return sharedPreferences.getBoolean(HAS_COMPLETED_SURVEY, false)
    }

    fun removeUUID() {
        sharedPreferences.edit { remove(UUID_KEY) }
    }

    /**
     * Creates and persists a random UUID on the first call and returns the stored one afterwards;
     * after removeUUID the next call makes a new one.
     */
    fun getUUID(): String {
        var result = sharedPreferences.getString(UUID_KEY, null)
        if (result == null) {
            result = UUID.randomUUID().toString()
            sharedPreferences.edit { putString(UUID_KEY, result) }
        }
        return result
    }

    fun removeExtendaAuthToken() {
        sharedPreferences.edit { remove(EXTENDA_AUTH_TOKEN) }
    }

    // Clears keys that the app no longer uses
    fun removeDeprecatedKeys() {
        // Removing a key that is absent changes nothing, so repeated calls have no further effect.
        sharedPreferences.edit {
            remove("has_seen_sustainability_guide")
            remove("show_notify_new_store")
            remove("has_seen_payment_on_boarding_dialog")
            remove("do_not_show_error_report")
            remove("has_seen_coop_integration_dialog")
        }
    }

    companion object {
        private const val STORED_BUILD_FLAVOR = "stored_build_flavor"

        private const val HAS_SEEN_TERMS = "has_seen_terms"
        private const val HAS_SEEN_GUIDE = "has_seen_guide"
        private const val HAS_SEEN_NEWS_POPUP = "has_seen_news_popup"

        private const val HAS_COMPLETED_SURVEY = "has_completed_survey"
        private const val UUID_KEY = "uuid"

        private const val FIRST_TIME_CHECK_IN_DIALOG_SHOWN = "first_time_check_in_dialog_shown"
        private const val VERSION_CODE = "version_code"
        private const val BACKGROUND_TIMESTAMP = "background_timestamp"
        private const val PREVIOUS_STORE_IDS = "previous_store_ids"

        private const val EXTENDA_AUTH_TOKEN = "extenda_token"

        // Allergen info
        private const val SHOW_ALLERGEN_MILK = "show_allergen_milk"
        private const val SHOW_ALLERGEN_EGG = "show_allergen_egg"
        private const val SHOW_ALLERGEN_FISH = "show_allergen_fish"
        private const val SHOW_ALLERGEN_GLUTEN = "show_allergen_gluten"
        private const val SHOW_ALLERGEN_PEANUT = "show_allergen_peanut"
        private const val SHOW_ALLERGEN_TREE_NUT = "show_allergen_tree_nut"
        private const val SHOW_ALLERGEN_SOY = "show_allergen_soy"
        private const val SHOW_ALLERGEN_TRACES_OF = "show_allergen_traces_of"


        // Unused
        private const val HAS_SEEN_CONTENT_LABELS_GUIDE = "has_seen_content_labels_guide"
        private const val LAST_OPENED_QR_LOCK_PLACEMENT = "qr_lock_placement"
    }
}
