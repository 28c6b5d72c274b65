/*
 * Exposes Firebase Remote Config values as typed properties, and each getter reads the currently
 * activated value on every access, so nothing is cached here. init() applies the fetch settings,
 * loads the in-app XML defaults and starts a fetch. Until a fetch activates, reads return those
 * defaults or whatever was activated earlier. Keys that hold JSON are parsed on demand and fall
 * back to an empty list or null instead of throwing. The class also supplies the QR code URL lists
 * required by QrCode.QrCodeConfig.
 */
package se.meldenia.scanandpay.data.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.squareup.moshi.Types
import org.json.JSONObject
import se.meldenia.scanandpay.data.model.domain.CheckoutProcess
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.util.QrCode
import se.meldenia.scanandpay.util.extensions.getMoshi

class RemoteConfigRepository(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : QrCode.QrCodeConfig {

    // Parses the value of the key as a JSON string array; empty when missing or malformed.
    private fun getStringList(remoteConfig: FirebaseRemoteConfig, key: String): List<String> =
        try {
            // For example, a value of ["a","b"] yields listOf("a","b"). The JSON literal null
            // makes fromJson return null, which the elvis turns into an empty list, while
            // unparsable text throws and is caught below.
            remoteConfig.getString(key).let { value: String? ->
                getMoshi().adapter<List<String>>(
                    Types.newParameterizedType(List::class.java, String::class.java)
                ).fromJson(value)
            } ?: emptyList()
        } catch (exception: Exception) {
            emptyList()
        }

    val allowPurchaseWithAgeLimit18: Boolean
        get() = firebaseRemoteConfig.getBoolean("allow_product_restriction_eighteen")

    val showDigitalGiftCardMenuOption: Boolean
        get() = firebaseRemoteConfig.getBoolean("show_digital_gift_card_option_in_menu")

    val termsOfServiceUrl: String
        get() = firebaseRemoteConfig.getString("terms_of_service_url")

    val hideFeedbackButton: Boolean
        get() = firebaseRemoteConfig.getBoolean("hide_feedback_button")

    val eulaUrl: String
        get() = firebaseRemoteConfig.getString("eula_url")

    val faqUrl: String
        get() = firebaseRemoteConfig.getString("menu_faq_url")

    val storeProximityThreshold: Long
        get() = firebaseRemoteConfig.getLong("store_proximity_threshold")

    val scannerLoadingIndicatorInitialDelayMs: Long
        get() = firebaseRemoteConfig.getLong("loading_initial_delay_ms")

    val scannerLoadingIndicatorMessageDelayMs: Long
        get() = firebaseRemoteConfig.getLong("loading_message_delay_ms")

    val sustainabilityBaseUrl: String
        get() = firebaseRemoteConfig.getString("sustainability_base_url")

    val submitMissingEans: Boolean
        get() = firebaseRemoteConfig.getBoolean("submit_missing_eans")

    val welcomeMessageDuration: Long
        get() = firebaseRemoteConfig.getLong("welcome_message_duration")

    val welcomeMessageDelay: Long
        get() = firebaseRemoteConfig.getLong("welcome_message_delay")

    val sustainabilityPopupEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("sustainability_popup_info_enabled")

    /**
     * Re-parsed from JSON on every read, so a changed Remote Config value shows up without
     * restarting, and a bad value gives an empty list.
     */
    override val acceptedUrls: List<String>
        get() = getStringList(firebaseRemoteConfig, "url_accept_list")

    override val qrVerificationUrl: List<String>
        get() = getStringList(firebaseRemoteConfig, "qr_verification_url")

    fun getCheckoutProcessMessageText(checkoutProcess: CheckoutProcess) : String? {
        return try {
            // The key holds a JSON object keyed by enum constant names, so the lookup uses
            // checkoutProcess.name. If the object is malformed or lacks that name, JSONObject
            // throws and the method returns null.
            JSONObject(firebaseRemoteConfig.getString("purchase_process_messages")).getString(checkoutProcess.name)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Parses the block list on every call and matches the EAN as an exact string, so differently
     * formatted codes for the same product do not match.
     */
    fun eanInBlockList(ean: String): Boolean =
        getStringList(firebaseRemoteConfig, "ean_block_list").contains(ean)

    fun init() {
        // The settings, defaults and fetch calls are all asynchronous and their Tasks are ignored,
        // so init returns before any of them finish. Fetches are throttled to at most one per 600
        // seconds and abandoned after 10 seconds.
        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            minimumFetchIntervalInSeconds = 600
            fetchTimeoutInSeconds = 10
        })
        // Keys absent from this XML read as Remote Config's static defaults (false, 0 or an empty
        // string) until a fetch supplies them.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.snp_remote_config_defaults)
        // fetchAndActivate applies fetched values as soon as they arrive, so the getters above can
        // return different values before and after it completes.
        firebaseRemoteConfig.fetchAndActivate()
    }
}
