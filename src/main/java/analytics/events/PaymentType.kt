/*
 * Deposit payment methods, logged lowercased as "swish" or "card".
 */
package analytics.events

enum class PaymentType {
    Swish,
    Card,
}
