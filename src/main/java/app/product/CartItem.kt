package app.product

/**
 * The cart item that callers name CartItem is the CartItem2 interface.
 */
typealias CartItem = CartItem2
