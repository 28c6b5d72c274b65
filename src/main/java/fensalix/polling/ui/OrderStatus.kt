/*
 * Enumerates the outcomes an order status poll can report to callers.
 */
package fensalix.polling.ui

enum class OrderStatus {
    Success,
    Error,
    TimedOut,
    Cancelled,
    AuthorizationExpired
}
