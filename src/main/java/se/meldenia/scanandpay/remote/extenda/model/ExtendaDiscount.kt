/*
 * Immutable discount record; BigDecimal keeps value exact, and description and itemIds may be
 * null.
 */
package se.meldenia.scanandpay.remote.extenda.model

import java.math.BigDecimal

data class ExtendaDiscount(
    val id: Int,
    val rowIndex: Int,
    val description: String?,
    val value: BigDecimal,
    val deleted: Boolean,
    val itemIds: List<Int>?
)
