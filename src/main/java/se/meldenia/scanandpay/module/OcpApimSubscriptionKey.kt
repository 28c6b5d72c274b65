package se.meldenia.scanandpay.module

/**
 * Subscription keys sent as Ocp-Apim-Subscription-Key to the article service.
 */
internal enum class OcpApimSubscriptionKey(val key: String) {
    Production("scanandpay-production-subscription"),
    Test("scanandpay-test-subscription")
}
