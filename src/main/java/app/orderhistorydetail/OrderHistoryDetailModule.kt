package app.orderhistorydetail

import se.ixvalor.data.occ.OrderIdentifier

/** Holds the order that the order-history detail screen shows; OrderIdentifierFactory reads it. */
class OrderHistoryDetailModule(val orderIdentifier: OrderIdentifier)
