/*
 * Describes one store in an offer's stores list; every field may be null.
 */
package se.meldenia.scanandpay.data.model.domain

data class OfferStore(
    val ledgerAccountNo: String? = null,
    val name: String? = null,
    val conceptId: String? = null
)
