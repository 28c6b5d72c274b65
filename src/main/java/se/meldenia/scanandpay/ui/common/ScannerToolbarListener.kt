/*
 * Callbacks for a scanner toolbar's close, store and menu buttons.
 */
package se.meldenia.scanandpay.ui.common

interface ScannerToolbarListener {
    fun onCloseClicked()
    fun onStoreButtonClicked()
    fun onMenuClicked()
}
