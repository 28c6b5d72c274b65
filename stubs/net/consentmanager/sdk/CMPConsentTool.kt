// Stand-in for the consentmanager SDK (net.consentmanager.sdk), not the library: the registry does
// not serve it. No consent layer is loaded from any server. The consent state is kept in memory for
// the process: until someone answers, acceptance is needed and the asked default is returned; opening
// the consent view calls the open callback, and [CMPConsentTool.answer] (a test's or a run's call)
// records the answer and calls the close callback. Unanswered, the consent checks return the
// default the caller passes.
package net.consentmanager.sdk

import android.content.Context
import net.consentmanager.sdk.common.callbacks.OnCloseCallback
import net.consentmanager.sdk.common.callbacks.OnOpenCallback

class CMPConsentTool private constructor(
    private val openCallback: OnOpenCallback?,
    private val closeCallback: OnCloseCallback?,
) {
    @Suppress("UNUSED_PARAMETER")
    fun needsAcceptance(context: Context): Boolean = answer == null

    @Suppress("UNUSED_PARAMETER")
    fun hasVendorConsent(context: Context, vendorId: String, defaultValue: Boolean): Boolean =
        answer?.let { vendorId in it.vendors || it.acceptedAll } ?: defaultValue

    @Suppress("UNUSED_PARAMETER")
    fun hasPurposeConsent(context: Context, purposeId: String, defaultValue: Boolean): Boolean =
        answer?.let { purposeId in it.purposes || it.acceptedAll } ?: defaultValue

    @Suppress("UNUSED_PARAMETER")
    fun openCmpConsentToolView(context: Context) {
        current = this
        openCallback?.onWebViewOpened()
    }

    private class Answer(val acceptedAll: Boolean, val vendors: Set<String>, val purposes: Set<String>)

    companion object {
        @Volatile
        private var answer: Answer? = null

        @Volatile
        private var current: CMPConsentTool? = null

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun createInstance(
            context: Context,
            id: Int,
            serverDomain: String,
            appName: String,
            language: String,
            openCallback: OnOpenCallback?,
            closeCallback: OnCloseCallback?,
        ): CMPConsentTool = CMPConsentTool(openCallback, closeCallback)

        /**
         * Answers the consent layer: all accepted, or only the given vendors and purposes. The
         * open layer, if any, closes.
         */
        @JvmStatic
        @JvmOverloads
        fun answer(acceptAll: Boolean, vendors: Set<String> = emptySet(), purposes: Set<String> = emptySet()) {
            answer = Answer(acceptAll, vendors, purposes)
            current?.also { current = null }?.closeCallback?.onWebViewClosed()
        }

        /** Forgets the answer, so acceptance is needed again. */
        @JvmStatic
        fun reset() {
            answer = null
            current = null
        }
    }
}
