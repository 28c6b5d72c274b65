/*
 * Parses the JSON strings that page JavaScript posts and dispatches them to a BridgeListener by
 * their event field. Events it does not recognise are ignored. Malformed JSON, a missing field, or
 * an exception thrown by the listener goes to onError.
 */
package se.ixvalor.coop.feature.profilenavigation.myinfo.changeemail

import android.webkit.JavascriptInterface
import org.json.JSONObject

class JavascriptBridge(
    private val listener: BridgeListener
) {

    @JavascriptInterface
    fun postMessage(json: String) {
        try {
            val jsonResponse = JSONObject(json)
            when (jsonResponse.getString("event")) {
                "change-email-verification" -> listener.onEmailVerificationResult(jsonResponse.getBoolean("payload"))
                "app-window-close-andra-email" -> listener.windowClose()
            }
        } catch (exception: Exception) {
            listener.onError(exception)
        }
    }

    interface BridgeListener {
        fun onEmailVerificationResult(verified: Boolean)
        fun windowClose()
        fun onError(exception: Exception)
    }
}
