package app.feature.orderreceipt

import se.ixvalor.data.occ.OrderIdentifier

/** Holds the order whose receipt OrderReceiptComponent shows; OrderIdentifierFactory reads it. */
class ConsumerInstructions(private val orderIdentifier: OrderIdentifier) {
    fun orderIdentifier(): OrderIdentifier = orderIdentifier
}
