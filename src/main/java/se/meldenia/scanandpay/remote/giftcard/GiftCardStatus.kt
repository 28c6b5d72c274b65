/*
 * Two card states the service response can report.
 */
package se.meldenia.scanandpay.remote.giftcard

enum class GiftCardStatus() {
    ACTIVE,
    INACTIVE
}
