/*
 * Proxy API base URLs for each environment, each ending in a slash.
 */
package se.meldenia.scanandpay.module

internal enum class ProxyApiCoop(val url: String) {
    Production("https://proxy.api.shop.example/"),
    Qa("https://proxy-qa.api.shop.example/")
}
