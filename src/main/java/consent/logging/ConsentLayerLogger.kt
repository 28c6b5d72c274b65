/*
 * Writes consent layer events to the Android debug log under the one tag "CMP:Event". Each
 * function is @JvmStatic, so Java callers can call it on the class directly.
 */
package consent.logging

import android.util.Log
import net.consentmanager.sdk.common.eventListener.CmpLayerEventListener

object ConsentLayerLogger {

    @JvmStatic
    fun logClosed(eventListener: CmpLayerEventListener) {
        Log.d("CMP:Event", "Consent Layer closed")
    }

    @JvmStatic
    fun logNotOpened(eventListener: CmpLayerEventListener) {
        Log.d("CMP:Event", "Consent Layer not opened")
    }

    @JvmStatic
    fun logOpened(eventListener: CmpLayerEventListener) {
        Log.d("CMP:Event", "Consent Layer opened")
    }

    /**
     * logMessage and logDetail both write the given text unchanged, with no prefix, so their
     * output cannot be told apart in the log.
     */
    @JvmStatic
    fun logMessage(eventListener: CmpLayerEventListener, message: String) {
        Log.d("CMP:Event", message)
    }

    @JvmStatic
    fun logDetail(eventListener: CmpLayerEventListener, message: String) {
        Log.d("CMP:Event", message)
    }

    @JvmStatic
    fun logConsentSaved(eventListener: CmpLayerEventListener, consent: String) {
        // The consent string fills the %s slot, so "abc" is logged as "Consent saved: abc".
        val message = "Consent saved: %s".format(consent)

        Log.d("CMP:Event", message)
    }

}
