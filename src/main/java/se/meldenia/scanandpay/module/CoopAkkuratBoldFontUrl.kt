package se.meldenia.scanandpay.module

/**
 * Bold font handed to the payment page.
 */
internal enum class CoopAkkuratBoldFontUrl(val url: String) {
    Production("https://www.store.example/fonts/akkurat-bold.woff"),
    Test("https://www.store.example/fonts/akkurat-bold.woff")
}
