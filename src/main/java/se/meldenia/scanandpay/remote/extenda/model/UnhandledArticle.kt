/*
 * Pairs an article's gtin with its description; either may be null.
 */
package se.meldenia.scanandpay.remote.extenda.model

data class UnhandledArticle(
    val gtin: String?,
    val description: String?
)
