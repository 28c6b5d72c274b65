/*
 * Lists the payment lifecycle states, each paired with the exact string the JSON uses.
 */
package se.meldenia.scanandpay.remote.kobe

enum class KobePaymentState(val jsonValue: String) {
    CREATED("CREATED"),
    IN_PROGRESS("IN_PROGRESS"),
    COMPLETED("COMPLETED"),
    TIMED_OUT("TIMED_OUT"),
    USER_CANCEL("USER_CANCEL"),
    REJECTED("REJECTED"),
    ERROR("ERROR")
}
