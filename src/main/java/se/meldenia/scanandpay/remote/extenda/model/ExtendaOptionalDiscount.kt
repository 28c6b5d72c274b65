/*
 * Immutable discount record; expireDate stays text, and type and status stay raw integers.
 */
package se.meldenia.scanandpay.remote.extenda.model

data class ExtendaOptionalDiscount(
    val id: String,
    val description: String,
    val expireDate: String,
    val value: Double,
    val type: Int,
    val status: Int
)
