/*
 * Pairs a purchase with just a store name, which may be null.
 */
package se.meldenia.scanandpay.data.model.domain

data class PurchaseWithStoreName(
        val purchase: Purchase,
        val storeName: String?
)
