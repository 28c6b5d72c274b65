/*
 * Result of both VourityService calls: a store id and a lock placement.
 */
package se.meldenia.scanandpay.remote.vourity

data class VourityKey(
    val storeId: String,
    val placement: VourityLockPlacement
)
