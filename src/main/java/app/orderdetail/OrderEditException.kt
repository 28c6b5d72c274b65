/*
 * Wraps any throwable as the cause of an order-editing failure.
 */
package app.orderdetail

class OrderEditException(cause: Throwable) : Exception(cause)
