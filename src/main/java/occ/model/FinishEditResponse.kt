/*
 * Immutable result holder where any field, including error, may be null; toString uses an Occ
 * prefix.
 */
package occ.model

data class FinishEditResponse(

    val paymentId: String?,

    val token: String?,

    val transactionCode: String?,

    val error: FinishEditError?,
) {
    override fun toString(): String =
        "OccFinishEditResponse(paymentId=$paymentId, token=$token, transactionCode=$transactionCode, error=$error)"
}
