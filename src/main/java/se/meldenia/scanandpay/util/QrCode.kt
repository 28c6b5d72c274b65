/*
 * Sorts scanned QR text into one of four cases. from tries the configured accepted-URL regexes
 * first, then the checkout regexes, then a fixed page.link pattern, and falls back to
 * UnsupportedCode. A DynamicLink is resolved later through the suspending resolveLink, so callers
 * must call it from a coroutine.
 */
package se.meldenia.scanandpay.util

import android.net.Uri
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await

sealed class QrCode {
    data class UnsupportedCode(val data: String) : QrCode()
    data class SupportedUrl(val url: String) : QrCode()
    data class CheckoutUrl(val checkoutUrl: String) : QrCode()
    data class DynamicLink(val url: String) : QrCode() {
        companion object PATHS {
            const val QR_CHECKOUT = "qr-checkout"
            const val UNMANNED_LOCK = "unmanned-lock"
        }

        /**
         * Parsed once when the object is built, and read by resolveLink.
         */
        val uri = Uri.parse(url)

        /**
         * Resolves the target URI, either from the `link` query parameter or,
         * when that is missing, through Firebase Dynamic Links.
         */
        suspend fun resolveLink(): Uri? {
            val linkParam: Uri? = uri
                .getQueryParameter("link")
                ?.let { Uri.parse(it) }
            if (linkParam != null) return linkParam
            // await throws if the Firebase task fails, and a null pending link gives a null
            // result.
            val pendingDynamicLink = Firebase.dynamicLinks.getDynamicLink(uri).await()
            return pendingDynamicLink?.link
        }
    }

    interface QrCodeConfig {
        val qrVerificationUrl: List<String>
        val acceptedUrls: List<String>
    }

    companion object {
        /**
         * Matched against the whole scanned string, so any path after page.link/ is accepted,
         * including an empty one.
         */
        private const val DYNAMIC_LINK_FORMAT = "https://(scanandpay|scanandpaytest|scanandpaystage).page.link/.*"
        /**
         * The order of checks decides overlaps: text that matches both an accepted URL and a
         * checkout pattern becomes SupportedUrl. Regex.matches must cover the entire string, so a
         * pattern that fits only a prefix does not match.
         */
        fun from(data: String, config: QrCodeConfig): QrCode  =
            when {
                codeIsUrlInAcceptList(data, config) -> SupportedUrl(data)
                codeIsCheckoutUrl(data, config) -> CheckoutUrl(data)
                codeIsDynamicLink(data) -> DynamicLink(data)
                else -> UnsupportedCode(data)
            }

        private fun codeIsUrlInAcceptList(code: String, config: QrCodeConfig): Boolean =
            config.acceptedUrls.map(String::toRegex).any { it.matches(code) }

        private fun codeIsCheckoutUrl(code: String, config: QrCodeConfig): Boolean =
            config.qrVerificationUrl.map(String::toRegex).any { it.matches(code) }

        private fun codeIsDynamicLink(code: String): Boolean = DYNAMIC_LINK_FORMAT.toRegex().matches(code)
    }
}
