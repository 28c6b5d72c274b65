/*
 * Groups a receipt's totals, product rows, discounts and member number into one value.
 */
package se.meldenia.scanandpay.remote.extenda.model

import java.math.BigDecimal

/**
 * Items and discounts may be null, which is distinct from an empty list.
 */
data class ExtendaReceipt(
    val id: Int,
    val totalAmount: BigDecimal,
    val totalDiscount: BigDecimal,
    val totalNoOfItems: Int,
    val items: List<ExtendaProduct>?,
    val discounts: List<ExtendaDiscount>?,
    val memberNo: String?
)
