/*
 * Receipt sums, rows and optional checkout response, with a custom hash over the rest.
 */
package se.meldenia.scanandpay.data.model.domain

import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse

data class Receipt(
        val id: Int,
        val sum: Int,
        var discountSum: Int? = null,
        var vatSum: Int? = null,
        var rows: List<Row>? = null,
        var checkoutResponse: CheckoutReceiptResponse?
) {
    /**
     * Skips locked rows; null rows give 0, e.g. unlocked 2 plus locked 3 gives 2.
     */
    val numberOfItems: Int
        get() = rows?.sumOf { if (it.locked) 0 else it.numberOfItems } ?: 0

    // checkoutResponse is not part of the hash
    override fun hashCode(): Int {
        var result = sum * 31 + id
        // Null parts hash as 0.
        result = result * 31 + (discountSum ?: 0)
        result = result * 31 + (vatSum ?: 0)
        result = result * 31 + (rows?.hashCode() ?: 0)
        return result
    }
}
