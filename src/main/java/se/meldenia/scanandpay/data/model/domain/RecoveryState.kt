/*
 * Mutable data holder with two flags, an optional store and transaction id.
 */
package se.meldenia.scanandpay.data.model.domain

data class RecoveryState(
    var validActivePayment: Boolean = false,
    var latestStore: Store? = null,
    var gotCompletedPayment: Boolean = false,
    var cancelTransactionId: String? = null
)
