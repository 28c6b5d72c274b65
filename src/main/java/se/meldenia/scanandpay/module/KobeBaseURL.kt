package se.meldenia.scanandpay.module

/**
 * App schemes of the payment return links ("<url>://complete-payment/"); not HTTP bases.
 */
internal enum class KobeBaseURL(val url: String) {
    Production("scanandpay"),
    Stage("scanandpaystage"),
    Test("scanandpaytest")
}
