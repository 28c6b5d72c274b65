/*
 * Holds a voucher reference, a status string and a nullable email-success flag.
 */
package app.externalstore

data class RalveVioPurchaseOfferVoucher(
    val reference: String?,
    val status: String?,
    val emailSuccess: Boolean?
)
