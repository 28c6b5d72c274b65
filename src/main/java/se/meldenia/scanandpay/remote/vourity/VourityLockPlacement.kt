/*
 * Where a lock sits, as returned in a VourityKey: at the start or the exit.
 */
package se.meldenia.scanandpay.remote.vourity

enum class VourityLockPlacement {
    START, EXIT
}
