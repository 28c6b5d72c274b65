/*
 * Pairs a checkout address type with a payment type id that may be null.
 */
package app.checkout8

import app.checkout3.AddressType
import app.checkout.model.PaymentTypeId

class CheckoutAddressArgs(
    val checkoutAddressType: AddressType,
    val paymentTypeId: PaymentTypeId?
)
