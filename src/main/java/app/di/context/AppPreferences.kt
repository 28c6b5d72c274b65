/*
 * Persists the app's user, session, cart, onboarding and environment settings as typed properties
 * and getters/setters over two key-value stores: "prefsInternal" for cookies and per-cart
 * time-window data, and "prefsDefault" for everything else. Construction first runs any pending
 * migrations for the stored preference version, then clears the session cookie. Several values use
 * sentinels such as -1 to mean "absent", so they read back as null. The observe* methods turn
 * change events for one or more keys into RxJava streams that re-read the value and emit it only
 * when it differs from the last one.
 */
package app.di.context

import android.content.Context
import android.content.SharedPreferences
import app.cart4.TimeSlotAlert
import app.retry.toSingle
import optional.Optional
import app.util.PointGroupHelper
import auth.identity.UserGuid
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import java.time.Instant
import java.util.LinkedHashSet
import logging.Logger
import occ.model.CartIdentifier
import se.meldenia.scanandpay.module.BuildFlavor
import api.environment.EnvironmentType

class AppPreferences (context: Context) {
    private val internalPrefs: PointGroupHelper = PointGroupHelper(context, "prefsInternal")
    private val defaultPrefs: PointGroupHelper = PointGroupHelper(context, "prefsDefault")

    /**
     * Migration runs before anything else reads the stores, and the session cookie is wiped on
     * every construction, so it never carries over to a new instance.
     */
    init {
        migratePreferenceVersion()
        resetSessionCookie()
    }

    /**
     * Stored as an Int with -1 for "absent": assigning null writes -1, and a stored -1 reads back
     * as null.
     */
    var userId
        get() = defaultPrefs.getInt("userId", -1).takeIf { it != -1 }
        set(value) = defaultPrefs.putInt("userId", value ?: -1)

    /**
     * Reads as null whenever no identity refresh token is stored, even if a guid value is still
     * saved, so a signed-out state hides the guid without deleting it.
     */
    var userManagementGuid
        get() = defaultPrefs.getString("user_management_guid")?.takeIf { identityRefreshToken != null }?.let(::UserGuid)
        set(value) = defaultPrefs.putString("user_management_guid", value?.value)

    var lastEmail
        get() = defaultPrefs.getString("last_email")
        set(value) = defaultPrefs.putString("last_email", value)

    var identityAccessToken
        get() = defaultPrefs.getString("identity_server_access_token")
        set(value) = defaultPrefs.putString("identity_server_access_token", value)

    var identityRefreshToken
        get() = defaultPrefs.getString("identity_server_refresh_token")
        set(value) = defaultPrefs.putString("identity_server_refresh_token", value)

    private var snpEnvironment: BuildFlavor = BuildFlavor.Production

    /**
     * Gated on the refresh token the same way as userManagementGuid: with no token stored this
     * returns null.
     */
    fun getUserMemberId() = defaultPrefs.getString("user_member_id")?.takeIf { identityRefreshToken != null }

    fun setUserMemberId(newValue: String?) = defaultPrefs.putString("user_member_id", newValue)

    fun setRandomId(randomId: String?) = defaultPrefs.putString("random_id", randomId)

    fun setInstallationGuid(installationGuid: String?) {
        defaultPrefs.putString("key_installation_guid", installationGuid)
    }

    fun getInstallationGuid(): String? = defaultPrefs.getString("key_installation_guid")

    fun getOccAnonymousCartGuid(): CartIdentifier? = defaultPrefs.getString("occ_anonymous_cart_guid")?.let(::CartIdentifier)

    fun setOccAnonymousCartGuid(guid: CartIdentifier?) = defaultPrefs.putString("occ_anonymous_cart_guid", guid?.cartId)

    fun getOccLastCurrentGuid(): CartIdentifier? = defaultPrefs.getString("occ_last_current_guid")?.let(::CartIdentifier)

    fun setOccLastCurrentGuid(guid: CartIdentifier?) = defaultPrefs.putString("occ_last_current_guid", guid?.cartId)

    /**
     * Null is stored as -1L. For example, an Instant at epoch millisecond 1000 is stored as 1000,
     * and getVoiceTimestamp turns it back into the same Instant.
     */
    fun setVoiceTimestamp(timestamp: Instant?) = defaultPrefs.putLong(
        "voice",
        timestamp?.toEpochMilli() ?: -1L
    )

    fun getVoiceTimestamp() = defaultPrefs.getLong("voice", -1L)
        .takeIf { it != -1L }
        ?.let(Instant::ofEpochMilli)

    /**
     * Uses the same -1L encoding for null as the voice timestamp.
     */
    fun setLocationTimestamp(timestamp: Instant?) = defaultPrefs.putLong(
        "location",
        timestamp?.toEpochMilli() ?: -1L
    )

    fun getLocationTimestamp() = defaultPrefs.getLong("location", -1L)
        .takeIf { it != -1L }
        ?.let(Instant::ofEpochMilli)

    fun setSnpEnvironment(environment: BuildFlavor) {
        defaultPrefs.putString("snp_environment", environment.toString())
        snpEnvironment = environment
    }

    /**
     * If the stored text is not the name of a BuildFlavor constant, valueOf throws and runCatching
     * falls back to Production. A missing key also yields Production.
     */
    fun getSnpEnvironment(): BuildFlavor =
        runCatching { (defaultPrefs.getString("snp_environment", null)?.let { BuildFlavor.valueOf(it) } ?: BuildFlavor.Production) }
            .getOrDefault(BuildFlavor.Production)

    fun setDySessionCookie(sessionId: String?) {
        internalPrefs.putString("key_dy_session_cookie", sessionId)
    }

    fun getDySessionCookie(): String? = internalPrefs.getString("key_dy_session_cookie")

    fun setDyIdCookie(dyIdCookie: String?) {
        internalPrefs.putString("key_dy_id_cookie", dyIdCookie)
    }

    fun getDyIdCookie(): String? = internalPrefs.getString("key_dy_id_cookie")

    /**
     * Called from init only, so a new instance starts with no session cookie. Observers of that
     * key see an empty value.
     */
    private fun resetSessionCookie() {
        setDySessionCookie(null)
    }

    fun getLastZipCodeAnonymous(): String? =
            defaultPrefs.getString("last_zip_code_entered_when_user_is_not_logged_in")

    fun setLastZipCodeAnonymous(anonymousEnteredZipCode: String?) =
            defaultPrefs.putString("last_zip_code_entered_when_user_is_not_logged_in", anonymousEnteredZipCode)

    fun setRichRelevanceRcs(rcs: String?) {
        defaultPrefs.putString("rich_relevance_rcs", rcs)
    }

    fun setRichRelevanceUserSession(userSession: String?) {
        defaultPrefs.putString("rich_relevance_user_session", userSession)
    }

    fun hasSeenCampaignDialog(version: Int): Boolean =
        defaultPrefs.getInt("campaign_dialog_version", 0) >= version

    fun isMyOffersInfoDismissed() = defaultPrefs.getBoolean("my_offers_info_dismissed", false)

    fun setMyOffersInfoDismissed(shouldDismiss: Boolean) = defaultPrefs.putBoolean("my_offers_info_dismissed", shouldDismiss)

    /**
     * The cart id is appended directly to the key prefix with no separator, so each cart gets its
     * own entry in the internal store.
     */
    fun getCartTimeWindow(cartId: String): String? = internalPrefs.getString("cart_time_window$cartId")

    fun setCartTimeWindow(cartId: String, timeSlotName: String?) = internalPrefs.putString("cart_time_window$cartId", timeSlotName)

    fun setCartStopTimeWindow(cartId: String, stopTimeSlot: String?) = internalPrefs.putString("cart_stop_time_window$cartId", stopTimeSlot)

    fun getCartStopTimeWindow(cartId: String): String? = internalPrefs.getString("cart_stop_time_window$cartId")

    /**
     * The key combines the alert type and cart id, so "shown" is tracked separately for each alert
     * type within each cart.
     */
    fun isCartTimeWindowShown(timeSlotAlert: TimeSlotAlert): Boolean = internalPrefs.getBoolean("cart_time_window_shown-${timeSlotAlert.type}-${timeSlotAlert.cartId}", false)

    fun setCartTimeWindowShown(timeSlotAlert: TimeSlotAlert, shown: Boolean) = internalPrefs.putBoolean("cart_time_window_shown-${timeSlotAlert.type}-${timeSlotAlert.cartId}", shown)

    /**
     * One flag per points value. Once set, it is never cleared by this class.
     */
    fun setGiftShown(points: Int) = defaultPrefs.putBoolean("key_gifts_shown$points", true)

    fun isGiftShown(points: Int) = defaultPrefs.getBoolean("key_gifts_shown$points", false)

    /**
     * When the key was never written, the answer comes from onboarding_version, as for
     * hasSeenOnboarding.
     */
    fun hasSeenHandlaOnboarding(): Boolean = defaultPrefs.getBoolean("key_has_seen_handla_onboarding", hasSeenOnboardingDefault())

    fun setHasSeenHandlaOnboarding(seen: Boolean = true) = defaultPrefs.putBoolean("key_has_seen_handla_onboarding", seen)

    var openEntercardDialog: Boolean
        get() = defaultPrefs.getBoolean("open_entercard_dialog", false)
        set(value) = defaultPrefs.putBoolean("open_entercard_dialog", value)

    var swishSandboxActive: Boolean
        get() = defaultPrefs.getBoolean("key_swish_sandbox_active", false)
        set(value) = defaultPrefs.putBoolean("key_swish_sandbox_active", value)

    fun setCampaignDialogVersion(version: Int) = defaultPrefs.putInt("campaign_dialog_version", version)

    var recipeCommenterName: String?
        get() = defaultPrefs.getString("recipe_commenter_name")
        set(value) = defaultPrefs.putString("recipe_commenter_name", value)

    /**
     * Counts as seen only when the stored version code is at least 3, which is what the setter
     * writes by default. Storing a lower code makes it read as unseen again.
     */
    fun hasSeenFeatureOnboarding(): Boolean = defaultPrefs.getInt("feature_onboarding_version_code", 0) >= 3

    fun setFeatureOnboardingVersionCode(@VersionCode versionCode: Int = 3) = defaultPrefs.putInt("feature_onboarding_version_code", versionCode)

    fun setActiveGeofences(geofenceConfigs: Set<String>) = defaultPrefs.putStringSet("key_active_geofences", geofenceConfigs)

    /**
     * Copies the stored set into a new Set; when nothing is stored, it returns an empty
     * LinkedHashSet rather than null.
     */
    fun getActiveGeofences(): Set<String> = defaultPrefs.getStringSet("key_active_geofences")?.toSet() ?: LinkedHashSet()

    fun getDeepLinkGeofenceStoreId(): String = defaultPrefs.getString("key_deep_link_geofence_store_id", "") ?: ""

    /**
     * Kept as a version number rather than a boolean: true writes 1 and false writes 0, and the
     * getter checks for a value of at least 1.
     */
    var shoppingListVoiceOnboarded: Boolean
        get() = defaultPrefs.getInt(
            "shopping_list_voice_onboarding_version",
            0,
        ) >= 1
        set(value) { if (value) defaultPrefs.putInt(
            "shopping_list_voice_onboarding_version",
            1,
        ) else defaultPrefs.putInt("shopping_list_voice_onboarding_version", 0) }

    /**
     * Check if user has seen onboarding before. When nothing is stored, a user counts as having
     * seen it if the stored onboarding version is at least 5.
     */
    val hasSeenOnboarding: Boolean
        get() = defaultPrefs.getBoolean("has_seen_onboarding", hasSeenOnboardingDefault())

    fun setHasSeenOnboarding(seen: Boolean = true) = defaultPrefs.putBoolean("has_seen_onboarding", seen)

    /**
     * For example, an onboarding_version of 5 or higher makes unset onboarding flags read as true;
     * a missing version (0) makes them false.
     */
    private fun hasSeenOnboardingDefault(): Boolean {
        val preferenceVersion = defaultPrefs.getInt("onboarding_version", 0)
        return  preferenceVersion >= 5
    }

    /**
     * A missing preference_version reads as 1, so migrations run only when a value below 1 was
     * stored. After they run, 1 is written so they do not run again.
     */
    private fun migratePreferenceVersion() {
        val preferenceVersion = defaultPrefs.getInt("preference_version", 1)

        if (preferenceVersion < 1) {
            runMigrations(preferenceVersion, 1)
            defaultPrefs.putInt("preference_version", 1)
        }
    }

    /**
     * Applies, in list order, every migration whose version is above fromVersion. For example,
     * fromVersion 0 runs each migration with version 1 or higher. With the current empty list,
     * only the log line takes effect.
     */
    private fun runMigrations(fromVersion: Int, toVersion: Int) {
        migrations
            .filter { it.version() > fromVersion }
            .forEach { it.migrate(this) }
        Logger.d("Preferences migration from %d to %d finished", fromVersion, toVersion)
    }

    /**
     * Flow that emits [Unit] when the SharedPreferences key [sharedPreferencesKey] is changed.
     * Emits initial value on subscription
     */
    private fun keyChangeFlow(sharedPreferencesKey: String): Observable<Unit> =
        Observable.create {
            registerPrefListener(sharedPreferencesKey, it)
        }

    private fun <T : Any> observePref(sharedPreferencesKey: String, valueBlock: () -> T): Observable<T> =
        observePrefs(listOf(sharedPreferencesKey), valueBlock)

    /**
     * Each key stream emits once on subscription and again on every change. Together with the
     * startWith value, this produces several identical initial values, which distinctUntilChanged
     * collapses into one. Later changes that leave the computed value the same are suppressed as
     * well.
     */
    private fun <T : Any> observePrefs(sharedPreferencesKey: List<String>, valueBlock: () -> T): Observable<T> =
        Observable.merge(sharedPreferencesKey.map { keyChangeFlow(it) })
            .map { valueBlock() }
            .startWith(Single.defer { valueBlock().toSingle() }.toObservable())
            .distinctUntilChanged()

    /**
     * One listener is registered on both stores, so a matching key written to either store
     * triggers an emission. Disposing the stream unregisters it from both.
     */
    private fun registerPrefListener(
        sharedPreferencesKey: String,
        emitter: ObservableEmitter<Unit>,
    ) {
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == sharedPreferencesKey) {
                    emitter.onNext(Unit)
                }
            }
        defaultPrefs.registerOnSharedPreferenceChangeListener(listener)
        internalPrefs.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable {
            defaultPrefs.unregisterOnSharedPreferenceChangeListener(listener)
            internalPrefs.unregisterOnSharedPreferenceChangeListener(listener)
        }
        // This emission happens right after registration, so the subscriber gets a first value
        // without waiting for a change.
        emitter.onNext(Unit)
    }

    /**
     * Watches both keys that hasSeenOnboarding depends on: the explicit flag and the version used
     * for its default.
     */
    fun observeOnboardingVersion(): Observable<Boolean> =
        observePrefs(listOf("onboarding_version", "has_seen_onboarding")) { hasSeenOnboarding }

    fun observeMyOffersInfoDismissed(): Observable<Boolean> =
        observePref("my_offers_info_dismissed") { isMyOffersInfoDismissed() }

    fun observeDySessionCookie(): Observable<Optional<String>> =
        observePref("key_dy_session_cookie") {
            // Null is wrapped as EmptyOptional because the stream cannot carry null values.
            getDySessionCookie()?.let { Optional.PresentOptional(it) } ?: Optional.EmptyOptional
        }

    fun observeDyIdCookie(): Observable<Optional<String>> =
        observePref("key_dy_id_cookie") {
            getDyIdCookie()?.let { Optional.PresentOptional(it) } ?: Optional.EmptyOptional
        }

    fun observeOccAnonymousCartGuid(): Observable<Optional<CartIdentifier>> =
        observePref("occ_anonymous_cart_guid") {
            getOccAnonymousCartGuid()?.let { Optional.PresentOptional(it) } ?: Optional.EmptyOptional
        }

    /**
     * A change to "token" only triggers a re-read; the emitted value depends on userId alone, so
     * that change is passed on only if userId differs.
     */
    fun observeUserIdOrToken(): Observable<Optional<Int>> = observePrefs(
        listOf("userId", "token"),
    ) {
        userId?.let { Optional.PresentOptional(it) } ?: Optional.EmptyOptional
    }

    /**
     * The refresh token is watched because clearing it makes userManagementGuid read as null even
     * though the guid key itself is unchanged.
     */
    fun observeUserId(): Observable<Optional<UserGuid>> = observePrefs(
        listOf("user_management_guid", "identity_server_refresh_token"),
    ) {
        userManagementGuid?.let { Optional.PresentOptional(it) } ?: Optional.EmptyOptional
    }

    /**
     * Falls back to the name of EnvironmentType.PROD when no value is stored.
     */
    var environmentType: String
        get() = defaultPrefs.getString("key_environment_type") ?: EnvironmentType.PROD.name
        set(value) = defaultPrefs.putString("key_environment_type", value)

    companion object {
        // Empty, so migratePreferenceVersion only updates the stored version number.
        private val migrations: List<Migration> = listOf()
    }

    /**
     * version() is compared with the stored preference version to decide whether migrate runs.
     * migrate receives this AppPreferences instance to read and write through.
     */
    abstract class Migration {
        abstract fun migrate(preferences: AppPreferences)
        abstract fun version(): Int
    }
}
