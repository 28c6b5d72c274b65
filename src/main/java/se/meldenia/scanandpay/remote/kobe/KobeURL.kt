/*
 * Holds URI path fragments that begin with "://", so callers must prefix a scheme to use them.
 */
package se.meldenia.scanandpay.remote.kobe

object KobeURL {
    const val PAYMENT_URL = "://payment/"
    const val COMPLETE_URL = "://complete-payment/"
    const val CANCEL_URL = "://cancel-payment/"
}
