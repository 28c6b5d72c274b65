package se.ixvalor.coop.feature.scanning

import androidx.annotation.StringRes

/**
 * A short message the scanner shows over the camera picture after a scan.
 */
sealed class ScannerMessage {
    @get:StringRes
    abstract val resId: Int

    data class ErrorItem(@StringRes override val resId: Int) : ScannerMessage()

    data class NetworkErrorItem(@StringRes override val resId: Int) : ScannerMessage()
}
