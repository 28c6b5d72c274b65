/*
 * Immutable holder of five optional text parts, each defaulting to null.
 */
package se.meldenia.scanandpay.data.model.domain

data class Splash (
    val aboveDiscount: String? = null,
    val discount: String? = null,
    val decimal: String? = null,
    val unit: String? = null,
    val belowDiscount: String? = null)
