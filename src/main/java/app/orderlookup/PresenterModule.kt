package app.orderlookup

import se.ixvalor.data.occ.OrderIdentifier

/**
 * The recently bought orders dialog's module, made with the order selected when it opens (null for none).
 */
class PresenterModule(val orderIdentifier: OrderIdentifier?)
