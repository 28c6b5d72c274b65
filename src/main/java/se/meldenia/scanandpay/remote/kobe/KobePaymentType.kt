/*
 * Lists the payment types, each tied to the exact string sent in JSON.
 */
package se.meldenia.scanandpay.remote.kobe

enum class KobePaymentType(val jsonValue: String) {
    SWP_MENU("SWP_MENU"),
    GIFT_CARD("GIFT_CARD"),
    ZERO("ZERO")
}
