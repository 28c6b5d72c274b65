package detection

import se.ixvalor.coop.feature.scanning.Scanner

/**
 * Hands each barcode that the camera preview decodes to the scanner.
 */
class PreviewListener(private val scanner: Scanner) {

    fun onBarcodeDetected(value: String) {
        scanner.onProductScanned(value)
    }
}
