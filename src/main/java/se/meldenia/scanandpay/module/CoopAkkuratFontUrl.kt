package se.meldenia.scanandpay.module

/**
 * Regular-weight font handed to the payment page.
 */
internal enum class CoopAkkuratFontUrl(val url: String) {
    Production("https://www.store.example/fonts/akkurat-regular.woff"),
    Test("https://www.store.example/fonts/akkurat-regular.woff")
}
