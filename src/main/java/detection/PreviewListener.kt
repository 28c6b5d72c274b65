package detection

import se.ixvalor.coop.feature.scanning.Scanner

/**
 * Hands each barcode that the camera preview decodes to the scanner, unless its scanning is paused.
 */
class PreviewListener(private val scanner: Scanner) {

    fun onBarcodeDetected(value: String) {
        if (!scanner.isScanPaused()) scanner.onProductScanned(value)
    }
}
