package se.meldenia.scanandpay.ui.scan.components

/**
 * Receives decoded scan results, split by symbology.
 */
interface ScannerListener {
  /**
   * Called if a QR-barcode is scanned.
   */
  fun onQrCodeScanned(qrData: String): Boolean

  /**
   * Called if "normal" barcode is scanned.
   */
  fun onBarcodeScanned(barcodeData: String): Boolean
}
