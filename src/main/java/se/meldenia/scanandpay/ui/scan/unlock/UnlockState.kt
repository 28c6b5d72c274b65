/*
 * States of the unlock flow; CodeScanned carries the raw scanned data.
 */
package se.meldenia.scanandpay.ui.scan.unlock

sealed class UnlockState {
    object Idle : UnlockState()
    object Login : UnlockState()
    data class CodeScanned(val data: String) : UnlockState()
    object Key : UnlockState()
    object Unlocked : UnlockState()
}
