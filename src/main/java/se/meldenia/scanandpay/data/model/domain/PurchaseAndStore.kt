/*
 * Pairs a purchase with a full store record.
 */
package se.meldenia.scanandpay.data.model.domain

data class PurchaseAndStore(
        val purchase: Purchase,
        val store: Store
)
