/*
 * Lists three gift card error kinds, with no data attached to any.
 */
package se.meldenia.scanandpay.data.error

enum class GiftCardError {
    GENERIC,
    DUPLICATE,
    EMPTY
}
