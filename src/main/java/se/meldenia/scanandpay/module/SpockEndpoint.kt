/*
 * Spock endpoint URLs for production and test, each ending in a slash.
 */
package se.meldenia.scanandpay.module

internal enum class SpockEndpoint(val url: String) {
    Production("https://ws.members.example/spock/"),
    Test("https://payment-test.members.example/proxy/spock/")
}
