/*
 * Outcome states for a camera permission request.
 */
package se.meldenia.scanandpay.ui.scan.components

enum class CameraPermissionResult {
    PENDING,
    GRANTED,
    DENIED
}
