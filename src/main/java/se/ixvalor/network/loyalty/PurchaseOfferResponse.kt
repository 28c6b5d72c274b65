/*
 * Carries the decoded result of an offer purchase, with every field nullable.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass
import app.externalstore.RalveVioPurchaseOfferVoucher

@JsonClass(generateAdapter = true)
data class PurchaseOfferResponse(
    val reference: String?,
    val status: String?,
    val emailSuccess: Boolean?,
) {

    /**
     * Copies the three fields one to one into the store's voucher type, without checking or
     * converting them.
     */
    fun toDomain() = RalveVioPurchaseOfferVoucher(
        reference = reference,
        status = status,
        emailSuccess = emailSuccess,
    )
}
