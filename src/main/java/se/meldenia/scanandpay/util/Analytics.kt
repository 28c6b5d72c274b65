/*
 * Sends scan-and-pay events and user properties to Firebase Analytics under fixed event names and
 * parameter keys. Each event method builds a fresh ParametersBuilder, adds its parameters and logs
 * the bundle under one constant event name, so calls don't share any state. setUserProperties
 * keeps the login, membership and customer-type properties consistent with the login state, and it
 * reads membership from SecurityHelper.
 */
package se.meldenia.scanandpay.util

import androidx.annotation.Keep
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

class Analytics(
        private val firebaseAnalytics: FirebaseAnalytics,
        private val securityHelper: SecurityHelper
) {
    companion object {
        /**
         * Event names passed to logEvent; navigation and scanner events are told apart further by
         * their event_key parameter.
         */
        const val NAVIGATION_EVENT_TYPE = "navigation"
        const val LOGIN_EVENT_TYPE = "login_scan_and_pay"
        const val BEGIN_CHECKOUT_EVENT_TYPE = "begin_checkout_scan_and_pay"
        const val FINISH_CHECKOUT_EVENT_TYPE = "purchase_scan_and_pay"
        const val SCANNER_EVENT_TYPE = "scanner"

        const val TYPE_PARAM = "type"
        const val LINK_TEXT_PARAM = "link_text"
        const val EVENT_KEY = "event_key"
        const val CLOSE_MODULE_EVENT_VALUE = "click_scan_and_pay_close"
        const val SCAN_AND_PAY_VALUE = "scan_and_pay"
        const val STORE_NAME_PARAM = "store_name"
        const val STORE_ID_PARAM = "store_id"
        const val MODE_PARAM = "mode"

        const val MEMBER_PARAM = "member"
        const val CUSTOMER_TYPE_PARAM = "customer_type"
        /**
         * User property name that holds "true" or "false" for the login state.
         */
        const val LOGIN_PROPERTIE = "login_status"
    }

    @Keep
    enum class ScannedEvent(var value: String) {
        SCANNED_SUCCESS_EVENT_VALUE("scanner_successful"),
        SCANNED_FAILED_EVENT_VALUE("scanner_failed"),
    }

    fun loginEvent() {
        val loginParams = ParametersBuilder()
        // The login method is always reported as "bankid", whatever the caller used.
        loginParams.param("method", "bankid")
        firebaseAnalytics.logEvent(LOGIN_EVENT_TYPE, loginParams.bundle)
    }

    fun beginCheckoutEvent(storeId: String, storeName: String) {
        val beginCheckoutParams = ParametersBuilder()
        beginCheckoutParams.param(STORE_NAME_PARAM, storeName)
        beginCheckoutParams.param(STORE_ID_PARAM, storeId)
        firebaseAnalytics.logEvent(BEGIN_CHECKOUT_EVENT_TYPE, beginCheckoutParams.bundle)
    }

    /**
     * Uses Firebase's predefined transaction id and value keys, so the amount is sent as a Double
     * next to the custom store keys.
     */
    fun purchaseEvent(transactionId: String, amount: Double, storeName: String, storeId: String) {
        val purchaseParams = ParametersBuilder()
        purchaseParams.param(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
        purchaseParams.param(FirebaseAnalytics.Param.VALUE, amount)
        purchaseParams.param(STORE_NAME_PARAM, storeName)
        purchaseParams.param(STORE_ID_PARAM, storeId)

        firebaseAnalytics.logEvent(FINISH_CHECKOUT_EVENT_TYPE, purchaseParams.bundle)
    }

    /**
     * Logged as a navigation event, with the event_key parameter naming the close button click.
     */
    fun closeModuleEvent() {
        val closeParams = ParametersBuilder()
        closeParams.param(TYPE_PARAM, "button")
        closeParams.param(LINK_TEXT_PARAM, SCAN_AND_PAY_VALUE)
        closeParams.param(EVENT_KEY, CLOSE_MODULE_EVENT_VALUE)
        firebaseAnalytics.logEvent(
                NAVIGATION_EVENT_TYPE,
                closeParams.bundle
        )
    }

    fun scannerEvent(scannedEvent: ScannedEvent, storeId: String, storeName: String) {
        val scanParams = ParametersBuilder()
        scanParams.param(STORE_ID_PARAM, storeId)
        scanParams.param(STORE_NAME_PARAM, storeName)
        scanParams.param(MODE_PARAM, SCAN_AND_PAY_VALUE)
        scanParams.param(EVENT_KEY, scannedEvent.value)
        firebaseAnalytics.logEvent(SCANNER_EVENT_TYPE, scanParams.bundle)
    }

    /**
     * On logout, member and customer type are set to null, which clears them. The login property
     * is set in both branches.
     */
    fun setUserProperties(loggedIn: Boolean) {
        if (loggedIn) {
            firebaseAnalytics.setUserProperty(MEMBER_PARAM, isMember())
            // Every logged-in user is reported as PRIVATE; no other customer type is chosen here.
            firebaseAnalytics.setUserProperty(CUSTOMER_TYPE_PARAM, CustomerType.PRIVATE.value)
        } else {
            firebaseAnalytics.setUserProperty(MEMBER_PARAM, null)
            firebaseAnalytics.setUserProperty(CUSTOMER_TYPE_PARAM, null)
        }

        firebaseAnalytics.setUserProperty(LOGIN_PROPERTIE, loggedIn.toString())
    }

    /**
     * Maps the stored Boolean? to a string. An unknown stored value gives null, so the member
     * property is cleared even while the user is logged in.
     */
    private fun isMember(): String? {
        return when (securityHelper.getStoredIsCoopLoyaltyMember()) {
            true -> "true"
            false -> "false"
            else -> null
        }
    }

    @Keep
    enum class CustomerType(var value: String) {
        BUSINESS("business"),
        OMBUD("ombud"),
        PRIVATE("private"),
        UNDEFINED("undefined")
    }
}
