/*
 * Holds an optional address to edit together with its primary and invoice flags.
 */
package app.address2

import app.checkout.model.Address2

class AddressUpdateParams(
    val addressForUpdate: Address2?,
    val initialIsPrimaryAddress: Boolean,
    val isInvoiceAddress: Boolean
) {
    companion object
}
