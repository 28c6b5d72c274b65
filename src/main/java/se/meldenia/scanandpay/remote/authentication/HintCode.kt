package se.meldenia.scanandpay.remote.authentication

/* hintCode values returned by the authentication API:
    - outstandingTransaction
    - started
    - userSign
    - userCancel
    - startFailed (failed QR code)
 */
enum class HintCode(val jsonValue: String) {
    OUTSTANDING_TRANSACTION("outstandingTransaction"),
    STARTED("started"),
    USER_SIGN("userSign"),
    START_FAILED("startFailed"),
    USER_CANCEL("userCancel")
}
