/*
 * Defines the three styles a store button can take, including none.
 */
package se.meldenia.scanandpay.ui.scan.components

enum class StoreButtonStyle {
    NONE,
    STORE_NAME,
    CANCEL_PURCHASE
}
