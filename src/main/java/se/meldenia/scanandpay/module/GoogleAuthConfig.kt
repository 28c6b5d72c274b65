package se.meldenia.scanandpay.module

/**
 * Google identity settings: the API key sent as "?key=" and the provider and tenant of the
 * federated sign-in.
 */
data class GoogleAuthConfig(
    val apiKey: String,
    val providerId: String,
    val tenantId: String
) {
    companion object {
        val production = GoogleAuthConfig("scanandpay-production-key", "oidc.scanandpay", "scanandpay-production")
        val test = GoogleAuthConfig("scanandpay-test-key", "oidc.scanandpay-test", "scanandpay-test")
        val testNew = GoogleAuthConfig("scanandpay-testnew-key", "oidc.scanandpay-testnew", "scanandpay-testnew")
    }
}
