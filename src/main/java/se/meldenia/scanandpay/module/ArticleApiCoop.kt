package se.meldenia.scanandpay.module

/**
 * Article service base URLs; each ends in "/".
 */
internal enum class ArticleApiCoop(val url: String) {
    Production("https://proxy.api.shop.example/"),
    Qa("https://proxy-qa.api.shop.example/")
}
