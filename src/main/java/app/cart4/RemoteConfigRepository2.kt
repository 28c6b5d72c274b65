/*
 * Exposes Firebase Remote Config values as typed properties and RxJava streams, and decodes the
 * JSON-valued keys with Moshi. Plain getters read the active config on every access. They reflect
 * whatever fetchRemoteConfigs last activated, or the registered defaults before that. The observe
 * functions emit the current value at once and recompute it each time configUpdates fires, which
 * happens only after a successful fetch and activation. Each JSON getter handles an empty value or
 * a parse failure in its own way: it may return null or an empty collection, report to
 * ErrorReporter, or let the exception escape.
 */
package app.cart4

import app.cache.ErrorReporter
import app.config.PointExpirationConfig
import app.config.ScanAndPayConfig
import app.core.VersionRetirementChecker
import app.di.context.AppPreferences
import io.reactivex.subjects.PublishSubject
import logging.Logger
import app.product.PickupStoreRegistry
import app.product.RetirementData
import optional.Optional
import api.environment.EnvironmentType
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import kotlinx.coroutines.tasks.await
import se.ixvalor.network.config.BonusInformationContentDto
import se.ixvalor.network.config.CampaignDialog
import se.ixvalor.network.config.Crossword
import se.ixvalor.network.config.EcoTimeSlotsDto
import se.ixvalor.network.config.EmailInfo
import se.ixvalor.network.config.HomeCampaignDto
import se.ixvalor.network.config.HomeCrosswordDto
import se.ixvalor.network.config.HomeMemberQuizDto
import se.ixvalor.network.config.PasSelectorArguments
import se.ixvalor.network.config.RalveVioCategoryInfo
import se.ixvalor.network.config.Quiz
import se.ixvalor.network.config.RecommendationBlockTheme
import kotlin.time.Duration.Companion.seconds

/**
 * Keeps no cached config values; its only state is the Remote Config handle, the Moshi instance
 * and the update subject. AppPreferences is read only to choose the environment suffix for a few
 * keys.
 */
class RemoteConfigRepository2(
    private val coopPreferences: AppPreferences,
) {
    /**
     * The default app's shared instance, so the defaults and settings applied in
     * fetchRemoteConfigs affect every reader of it.
     */
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    private val moshi: Moshi = Moshi.Builder().build()
    /**
     * Carries a signal, not data: fetchRemoteConfigs emits into it after a successful fetch, and
     * each observe function re-reads its key on that signal. A PublishSubject does not replay to
     * late subscribers, so each stream starts with Observable.just(Unit) to get a first value.
     */
    private val configUpdates = PublishSubject.create<Unit>()

    val isConsentManagerEnabled: Boolean
        get() = remoteConfig.getBoolean("consent_manager_enabled")

    /**
     * Emits the whitelist right away and again after each activation. distinctUntilChanged
     * compares lists by equality, so a fetch that leaves the value unchanged produces no new item.
     */
    fun observeEditOrderPaymentWhitelist() =
        Observable.just(Unit).mergeWith(configUpdates).map {
            editOrderPaymentWhitelist
        }.distinctUntilChanged()

    /**
     * Parses first and checks the flag second, so malformed JSON is reported even while
     * crossword_enabled is false. Null comes back if the JSON is empty, unparseable or decodes to
     * null, or if the flag is off.
     */
    val crossword: Crossword?
        get() {
            val crossword = parseCrossword()
            if (crossword == null || !isCrosswordEnabled) return null

            return crossword
        }

    /**
     * An empty string maps to null without touching Moshi. Any exception from the adapter is
     * logged with the key name, reported, and turned into null.
     */
    private fun parseCrossword() = try {
        val jsonAdapter = moshi.adapter(Crossword::class.java)
        val jsonString = remoteConfig.getString("crossword")

        if (jsonString.isNotEmpty()) {
            jsonAdapter.fromJson(jsonString)
        } else {
            null
        }
    } catch (e: Exception) {
        ErrorReporter.log("getJsonObject: " + "crossword")
        ErrorReporter.report(e)
        null
    }

    private val isCrosswordEnabled get() = remoteConfig.getBoolean("crossword_enabled")

    fun observeFallbackZipCode() =
        Observable.just(Unit).mergeWith(configUpdates).map {
            fallbackZipCode
        }.distinctUntilChanged()

    /**
     * Decoded on every access with no caching. The key has no entry in the defaults map, so until
     * a fetch supplies it the library returns an empty string and this yields null.
     */
    val ecoTimeSlots: EcoTimeSlotsDto?
        get() = try {
            val jsonAdapter = moshi.adapter(EcoTimeSlotsDto::class.java)
            val jsonString = remoteConfig.getString("eco_time_slot_info_text")

            if (jsonString.isNotEmpty()) {
                jsonAdapter.fromJson(jsonString)
            } else {
                null
            }
        } catch (e: Exception) {
            ErrorReporter.log("getJsonObject: " + "eco_time_slot_info_text")
            ErrorReporter.report(e)
            null
        }

    /**
     * Emits Optional.EmptyOptional when the quiz key is empty, decodes to null or fails to parse;
     * failures go only to Logger.d, not to ErrorReporter. quiz_enabled is not consulted here;
     * observeQuizEnabled exposes it separately.
     */
    fun observeMemberQuiz2() =
        Observable.just(Unit).mergeWith(configUpdates).map {
            try {
                val memberQuizData = remoteConfig.getString("quiz")
                // return@map leaves only the lambda, so EmptyOptional becomes this emission's
                // value.
                if (memberQuizData.isEmpty()) {
                    return@map Optional.EmptyOptional
                }

                val quizAdapter = moshi.adapter(Quiz::class.java)
                quizAdapter.fromJson(memberQuizData)?.let { Optional.PresentOptional(it) }
                    ?: Optional.EmptyOptional
            } catch (e: Exception) {
                Logger.d(e)
                Optional.EmptyOptional
            }
        }.distinctUntilChanged()

    /**
     * Spaces are stripped before splitting, so " a, b" becomes ["a", "b"]. An empty value gives a
     * one-element list holding an empty string, not an empty list.
     */
    private val editOrderPaymentWhitelist: List<String>
        get() = remoteConfig.getString("edit_order_payment_whitelist").replace(" ", "").split(",")

    val dynamicYieldCurrentOffersSelectorName: String
        get() = remoteConfig.getString("dynamicYieldCurrentOffersSelectorName")

    /**
     * Same emit-now-then-on-each-activation pattern as the edit-order whitelist, over the
     * hybris_payment_methods_whitelist key.
     */
    fun observeOccPaymentMethods() = Observable.just(Unit).mergeWith(configUpdates).map {
        occPaymentMethodsWhitelist
    }.distinctUntilChanged()

    private val fallbackZipCode get() = remoteConfig.getString("fallback_zip_code")
    val isGoogleAnalyticsEnabled: Boolean
        get() = remoteConfig.getBoolean("google_analytics_enabled")

    /**
     * Inverts the hidden flag, so the stream emits true when splashes should show; with the
     * default false it starts with true.
     */
    fun observeShowPriceSplash() =
        Observable.just(Unit).mergeWith(configUpdates).map { !isPromoSplashesHidden }
            .distinctUntilChanged()

    /**
     * Both flags must be true. Each defaults to false, so the banner stays off until a fetched
     * config turns on both.
     */
    val isHdBannerEnabled: Boolean
        get() = remoteConfig.getBoolean("hd_banner_enabled") && remoteConfig.getBoolean("hd_enabled")

    private val hdUrl: String
        get() = remoteConfig.getString("hd_url")

    /**
     * supportEmails can throw on malformed JSON inside map. onErrorReturnItem then emits an empty
     * list and completes the stream, so that subscriber sees no later activations.
     */
    fun observeSupportEmails() = Observable.just(Unit).mergeWith(configUpdates).map {
        supportEmails
    }.onErrorReturnItem(emptyList()).distinctUntilChanged()

    /**
     * Has no try block, so a parse error propagates to the caller. A JSON null decodes to null,
     * and orEmpty turns it into an empty list.
     */
    private val supportEmails: List<EmailInfo>
        get() {
            val jsonString = remoteConfig.getString("support_emails")
            val type = Types.newParameterizedType(List::class.java, EmailInfo::class.java)
            val listAdapter = moshi.adapter<List<EmailInfo>>(type)
            return listAdapter.fromJson(jsonString).orEmpty()
        }

    /**
     * home_campaigns_enabled is checked before any parsing, so a disabled flag returns null
     * without reading or validating home_campaigns. When enabled, empty JSON also returns null.
     */
    val homeCampaigns: List<HomeCampaignDto>?
        get() = if (remoteConfig.getBoolean("home_campaigns_enabled")) {
            try {
                val listAdapter = moshi.adapter<List<HomeCampaignDto>>(
                    Types.newParameterizedType(
                        List::class.java,
                        HomeCampaignDto::class.java
                    )
                )
                val jsonString = remoteConfig.getString("home_campaigns")
                if (jsonString.isNotEmpty()) {
                    listAdapter.fromJson(jsonString)
                } else {
                    null
                }
            } catch (e: Exception) {
                ErrorReporter.log("getJsonList: " + "home_campaigns")
                ErrorReporter.report(e)
                null
            }
        } else {
            null
        }

    /**
     * Same gate-then-parse shape as homeCampaigns. It returns null when home_crossword_enabled is
     * false, the JSON is empty, or decoding fails; a decoding failure is reported.
     */
    val homeCrossword: HomeCrosswordDto?
        get() = if (remoteConfig.getBoolean("home_crossword_enabled")) {
            try {
                val jsonAdapter = moshi.adapter(HomeCrosswordDto::class.java)
                val jsonString = remoteConfig.getString("home_crossword")

                if (jsonString.isNotEmpty()) {
                    jsonAdapter.fromJson(jsonString)
                } else {
                    null
                }
            } catch (e: Exception) {
                ErrorReporter.log("getJsonObject: " + "home_crossword")
                ErrorReporter.report(e)
                null
            }
        } else {
            null
        }

    /**
     * Not backed by Remote Config: each access builds a new PointExpirationConfig with its
     * constructor defaults.
     */
    val defaultPoints: PointExpirationConfig get() = PointExpirationConfig()
    val isHomeEnabled get() = remoteConfig.getBoolean("home_enabled")

    /**
     * Any decode failure is swallowed and yields an empty list, as does a JSON null. The default
     * "[]" also gives an empty list.
     */
    val ralveVioCategoryInfo: List<RalveVioCategoryInfo>
        get() {
            return try {
                val json = remoteConfig.getString("ralveVio_category_info")
                val listMyData = Types.newParameterizedType(
                    List::class.java,
                    RalveVioCategoryInfo::class.java
                )
                val adapter = moshi.adapter<List<RalveVioCategoryInfo>>(listMyData)
                adapter.fromJson(json).orEmpty()
            } catch (e: Exception) {
                emptyList()
            }
        }

    private val isQuizEnabled
        get() = remoteConfig.getBoolean("quiz_enabled")

    val isReclamationEnabled get() = remoteConfig.getBoolean("isReclamationEnabled")
    val isRalvaVelEnabled get() = remoteConfig.getBoolean("my_consumption_enabled")
    val isCsChatEnabled get() = remoteConfig.getBoolean("isCSChatEnabled")
    val isHomeWinterThemeEnabled get() = remoteConfig.getBoolean("home_winter_theme_enabled")
    val isLoop54EnabledForActualOffers get() = remoteConfig.getBoolean("isLoop54EnabledForActualOffers")
    val isPersonalizeCampaigns get() = remoteConfig.getBoolean("personalize_campaigns")

    val homeMemberQuiz: HomeMemberQuizDto?
        get() = if (remoteConfig.getBoolean("home_member_quiz_enabled")) {
            try {
                val jsonAdapter = moshi.adapter(HomeMemberQuizDto::class.java)
                val jsonString = remoteConfig.getString("home_member_quiz")

                if (jsonString.isNotEmpty()) {
                    jsonAdapter.fromJson(jsonString)
                } else {
                    null
                }
            } catch (e: Exception) {
                ErrorReporter.log("getJsonObject: " + "home_member_quiz")
                ErrorReporter.report(e)
                null
            }
        } else {
            null
        }

    /**
     * Unlike the other streams this one has no distinctUntilChanged, so every successful
     * activation emits again even when the answer is unchanged. observeAppRetirement builds on it.
     */
    fun observeAppVersionIsRetired() = Observable.just(Unit).mergeWith(configUpdates).map {
        isRetiredVersion(retiredVersion)
    }

    /**
     * takeIf turns the empty default into null, so callers see null until a non-empty value is
     * configured; the identifier below follows the same rule.
     */
    val homeCysaRoCategoryTitle: String?
        get() = remoteConfig.getString("home_promoted_recipes_category_title").takeIf { it.isNotEmpty() }

    val homeCysaRoCategoryIdentifier: String?
        get() = remoteConfig.getString("home_promoted_recipes_category_identifier").takeIf { it.isNotEmpty() }

    val hybrisReservationFeeDialogMessage: String
        get() = remoteConfig.getString("hybris_checkout_reservationFeeDialogMessage")

    val hybrisReservationFeeDialogTitle: String
        get() = remoteConfig.getString("hybris_checkout_reservationFeeDialogTitle")

    val hybrisReservationFeeSummaryText: String
        get() = remoteConfig.getString("hybris_checkout_reservationFeeSummaryText")

    /**
     * Same normalisation as editOrderPaymentWhitelist: spaces are removed and the value is split
     * on commas. An empty value yields [""] rather than an empty list.
     */
    private val occPaymentMethodsWhitelist: List<String>
        get() = remoteConfig.getString("hybris_payment_methods_whitelist").replace(" ", "").split(
            ","
        )

    /**
     * Reads the environment-specific key through envSuffix, e.g.
     * args_pas_selector_names_homepage_dev in DEV. An empty value returns null before the adapter
     * is built, and a parse failure silently returns null as well.
     */
    val pasSelectorArgumentsHomepage: Map<String, PasSelectorArguments>?
        get() {
            val json = remoteConfig.getString("args_pas_selector_names_homepage$envSuffix")
            if (json.isEmpty()) return null

            val mapMyData = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                PasSelectorArguments::class.java
            )
            return try {
                moshi.adapter<Map<String, PasSelectorArguments>>(mapMyData).fromJson(json)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Has no catch, so malformed JSON propagates to the caller. The default "[]" decodes to an
     * empty list.
     */
    val pasSelectorNamesHomepage: List<String>
        get() {
            val json = remoteConfig.getString("pas_selector_names_homepage")
            val listMyData = Types.newParameterizedType(
                List::class.java,
                String::class.java
            )
            return moshi.adapter<List<String>>(listMyData).fromJson(json).orEmpty()
        }

    /**
     * The default decodes to a one-element list. As with the homepage list, parse exceptions are
     * not caught here.
     */
    val pasSelectorNamesProduct: List<String>
        get() {
            val json = remoteConfig.getString("pas_selector_names_product")
            Logger.debug(json)
            val listMyData = Types.newParameterizedType(
                List::class.java,
                String::class.java
            )
            return moshi.adapter<List<String>>(listMyData).fromJson(json).orEmpty()
        }

    /**
     * Failures are reported and replaced by an empty list. fetchRemoteConfigs copies this value
     * into PickupStoreRegistry after each fetch call that completes.
     */
    val pickUpFromBoatTerminalStoreIds: List<String>
        get() {
            val json = remoteConfig.getString("pickUpFromBoatTerminalStoreIds")
            val listMyData = Types.newParameterizedType(
                List::class.java,
                String::class.java
            )
            return try {
                moshi.adapter<List<String>>(listMyData).fromJson(json).orEmpty()
            } catch (e: Exception) {
                ErrorReporter.report(e)
                emptyList()
            }
        }

    val recipePromotedCategoryIdentifier: String
        get() = remoteConfig.getString("recipe_promotedCategoryIdentifier")

    val recipePromotedCategoryName: String
        get() = remoteConfig.getString("recipe_promotedCategoryName")

    val retirementButtonLink: String
        get() = remoteConfig.getString("retirement_buttonLink")

    val retirementButtonTitle: String
        get() = remoteConfig.getString("retirement_buttonTitle")

    val retirementMessage: String
        get() = remoteConfig.getString("retirement_message")

    private val retiredVersion: String
        get() = remoteConfig.getString("retirement_retiredVersion")

    /**
     * Builds a fresh ScanAndPayConfig on every access from three keys. None of the three has a
     * registered default, so before a fetch they read as 0, false and an empty string.
     */
    val snpVersionInfo: ScanAndPayConfig
        get() = ScanAndPayConfig(
            minimumAppVersion = remoteConfig.getLong("snp_minimum_supported_version_code"),
            updateButton = remoteConfig.getBoolean("snp_show_update_button"),
            dialogUpdateMessage = remoteConfig.getString("snp_dialog_update_message"),
        )

    /**
     * Drops any entry that is not a plain integer. The default "250,1000,1500,2000" yields [250,
     * 1000, 1500, 2000], while "250, 1000" yields only [250] because " 1000" fails toIntOrNull. An
     * empty value gives an empty list.
     */
    val swishButtonPresets: List<Int>
        get() {
            return remoteConfig.getString("swish_to_fensalix_button_presets")
                .split(",")
                .mapNotNull { it.toIntOrNull() }
        }

    val isSwishToFensalixEnabled: Boolean
        get() {
            return remoteConfig.getBoolean("swish_to_fensalix_enabled")
        }

    /**
     * The defaults are stored as the strings "10" and "10000", which getLong parses, giving
     * 10..10000. If min exceeds max the IntRange is empty, and toInt keeps only the low 32 bits of
     * each Long.
     */
    val swishAmountRange: IntRange
        get() {
            val min = remoteConfig.getLong("swish_to_fensalix_minimum_value").toInt()
            val max = remoteConfig.getLong("swish_to_fensalix_maximum_value").toInt()
            return IntRange(min, max)
        }

    private val isPromoSplashesHidden get() = remoteConfig.getBoolean("shop_promoSplashesHidden_android")
    /**
     * Registers defaults, applies fetch settings, then fetches and activates, awaiting each step
     * so the later ones see the earlier settings. Returns the Boolean from fetchAndActivate. If an
     * awaited task fails, await rethrows and the steps after it do not run.
     */
    suspend fun fetchRemoteConfigs(): Boolean {
        // These are the fallback values for each listed key until a fetched value is activated.
        // Keys not listed here fall back to the library's built-in empty string, false or zero.
        val defaultConfigs = mapOf<String, Any>(
            "retirement_retiredVersion" to "4.21.1",
            "retirement_message" to "För att fortsätta handla behöver du uppdatera din app",
            "retirement_buttonTitle" to "Till Google Play",
            "retirement_buttonLink" to "https://play.google.com/store/apps/details?id=com.example.app",
            "fallback_zip_code" to "11122",
            "recipe_promotedCategoryName" to "4 personer 80 kr",
            "recipe_promotedCategoryIdentifier" to "Symboler;4 för 80",
            "hybris_checkout_reservationFeeSummaryText" to "Reservation för viktvaror och kassar",
            "hybris_checkout_reservationFeeDialogTitle" to "Reservation för viktvaror",
            "hybris_checkout_reservationFeeDialogMessage" to "Utöver ordervärdet reserverar vi en summa för kassar samt 15% av beloppet för dina viktvaror eftersom dessa kan variera i storlek och vikt. När varorna är plockade dras det exakta beloppet så att du i slutändan enbart betalar för den faktiska vikten och antal kassar (ca 2,75 kr/st).",
            "edit_order_payment_whitelist" to "klarna",
            "hybris_payment_methods_whitelist" to "klarna",
            "shop_categoriesOverrideEnabled" to true,
            "home_promoted_recipes_category_identifier" to "",
            "home_promoted_recipes_category_title" to "",
            "shop_promoSplashesHidden_android" to false,
            "support_emails" to "[{\"name\": \"Handla online\",\"email\": \"handla@shop.example\"},{\"name\": \"Medlemsfrågor\",\"email\": \"medlemsservice@shop.example\"},{\"name\": \"Poängfrågor\",\"email\": \"poang@shop.example\"},{\"name\": \"Butiker och erbjudanden\",\"email\": \"info@shop.example\"},{\"name\": \"Förslag på funktionalitet i appen\",\"email\": \"appinfo@shop.example\"},{\"name\": \"Felrapport för appen\",\"email\": \"appinfo@shop.example\"},{\"name\": \"Övrigt\",\"email\": \"info@shop.example\"}]",
            "hd_enabled" to false,
            "hd_banner_enabled" to false,
            "pas_enabled" to false,
            "quiz_enabled" to false,
            "isReclamationEnabled" to false,
            "google_analytics_enabled" to false,
            "consent_manager_enabled" to false,
            "my_consumption_enabled" to false,
            "isCSChatEnabled" to false,
            "pas_selector_names_homepage" to "[]",
            "ralveVio_category_info" to "[]",
            "pas_selector_names_product" to "[\"pdp-page\"]",
            "isLoop54EnabledForActualOffers" to true,
            "pickUpFromBoatTerminalStoreIds" to "[]",
            "crossword_enabled" to false,
            "crossword" to "",
            "campaign_dialog_enabled" to false,
            "isScanAndPayEnabled" to false,
            "campaign_dialog_enabled" to false,
            "swish_to_fensalix_button_presets" to "250,1000,1500,2000",
            "swish_to_fensalix_minimum_value" to "10",
            "swish_to_fensalix_maximum_value" to "10000",
            "swish_to_fensalix_enabled" to false,
        )

        // Awaited before the fetch, so the getters and the pickup store list fall back to these
        // values even when nothing new is fetched.
        remoteConfig.setDefaultsAsync(defaultConfigs).await()
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                // With a 10-second minimum interval, calls closer together than that can be served
                // from the cached fetch instead of the network; the fetch timeout is 300 seconds.
                minimumFetchIntervalInSeconds = 10.seconds.inWholeSeconds
                fetchTimeoutInSeconds = (5 * 60).seconds.inWholeSeconds
            }
        ).await()

        // Suspends until fetch and activation finish. The Boolean result decides whether
        // subscribers are notified below.
        val fetchSuccessful = remoteConfig.fetchAndActivate().await()
        // Runs regardless of that Boolean, so the registry receives the currently active list,
        // which is the default "[]" on a first run without fetched values.
        PickupStoreRegistry.pickupStoreIds = pickUpFromBoatTerminalStoreIds
        // Only a true result triggers the observe streams; on false they keep their last values
        // until a later call succeeds.
        if (fetchSuccessful) configUpdates.onNext(Unit)
        return fetchSuccessful
    }

    /**
     * Maps each retirement check to PresentOptional, carrying the current message, button title
     * and link, or to EmptyOptional when the version is not retired. The three strings are read at
     * the moment of emission.
     */
    fun observeAppRetirement() = observeAppVersionIsRetired().map { isRetired ->
        if (isRetired) {
            Optional.PresentOptional(
                RetirementData(
                    message = retirementMessage,
                    buttonTitle = retirementButtonTitle,
                    buttonLink = retirementButtonLink
                )
            )
        } else {
            Optional.EmptyOptional
        }
    }

    /**
     * Re-reads hd_url on each activation. It has no registered default, so it starts as an empty
     * string.
     */
    fun observeHdUrl() = Observable.just(Unit).mergeWith(configUpdates).map { hdUrl }
        .distinctUntilChanged()

    /**
     * Same empty-to-null and report-on-failure handling as ecoTimeSlots; no default is registered
     * for bonusInformationContent.
     */
    val bonusInformationContent: BonusInformationContentDto?
        get() = try {
            val jsonAdapter = moshi.adapter(BonusInformationContentDto::class.java)
            val jsonString = remoteConfig.getString("bonusInformationContent")

            if (jsonString.isNotEmpty()) {
                jsonAdapter.fromJson(jsonString)
            } else {
                null
            }
        } catch (e: Exception) {
            ErrorReporter.log("getJsonObject: " + "bonusInformationContent")
            ErrorReporter.report(e)
            null
        }

    /**
     * Delegates to VersionRetirementChecker.isBeforeRetirement with the configured version string;
     * observeAppRetirement treats a true result as retired.
     */
    private fun isRetiredVersion(retirementVersion: String?): Boolean {
        return VersionRetirementChecker.isBeforeRetirement(retirementVersion)
    }

    /**
     * Emits the quiz_enabled flag now and after each activation, suppressing repeats. It starts
     * false because of the defaults.
     */
    fun observeQuizEnabled() = Observable.just(Unit).mergeWith(configUpdates).map {
        isQuizEnabled
    }.distinctUntilChanged()

    // Environment-specific keys carry a suffix; production uses none.
    private val envSuffix: String
        get() {
            // environmentType is compared with the enum constants' names as strings, so the stored
            // value must match DEV or STAGE exactly; note that STAGE maps to _qa.
            return when (coopPreferences.environmentType) {
                EnvironmentType.DEV.name -> "_dev"
                EnvironmentType.STAGE.name -> "_qa"
                else -> ""
            }
        }

    /**
     * Empty JSON returns an empty map early. A parse failure or a JSON null also ends as an empty
     * map through orEmpty, so callers never get null here.
     */
    val pasSelectorThemesHomepage: Map<String, RecommendationBlockTheme>
        get() {
            val json = remoteConfig.getString("theme_pas_selector_names_homepage$envSuffix")
                .takeIf { it.isNotEmpty() } ?: return emptyMap()
            val mapMyData = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                RecommendationBlockTheme::class.java
            )
            return try {
                moshi.adapter<Map<String, RecommendationBlockTheme>>(mapMyData).fromJson(json)
            } catch (e: Exception) {
                null
            }.orEmpty()
        }

    /**
     * Empty content or any parse failure gives null with nothing reported. campaign_dialog_content
     * has no registered default.
     */
    val campaignDialog: CampaignDialog?
        get() {
            return try {
                val json = remoteConfig.getString("campaign_dialog_content")
                if (json.isNotEmpty()) moshi.adapter(CampaignDialog::class.java).fromJson(json) else null
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Kept separate from campaignDialog, which does not check this flag; the default is false.
     */
    val isCampaignDialogEnabled get() = remoteConfig.getBoolean("campaign_dialog_enabled")
}
