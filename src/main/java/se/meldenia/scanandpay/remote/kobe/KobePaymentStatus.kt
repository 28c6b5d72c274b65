/*
 * Lists the payment status values, each paired with its exact JSON string.
 */
package se.meldenia.scanandpay.remote.kobe

enum class KobePaymentStatus(val jsonValue: String) {
    OPEN("OPEN"),
    RESERVED("RESERVED"),
    BOOKING("BOOKING"),
    BOOKED("BOOKED"),
    RELEASED("RELEASED"),
    FAILED("FAILED")
}
