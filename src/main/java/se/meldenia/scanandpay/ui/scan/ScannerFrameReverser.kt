/*
 * Holds the scanner frame briefly, then plays its animation backwards.
 */
package se.meldenia.scanandpay.ui.scan

import android.animation.ObjectAnimator

internal class ScannerFrameReverser(
    private val scannerFrameAnimator: ObjectAnimator
) {
    suspend fun run() {
        // Cancelling the coroutine during this 1800 ms wait skips the reverse.
        kotlinx.coroutines.delay(1800)
        scannerFrameAnimator.reverse()
    }
}
