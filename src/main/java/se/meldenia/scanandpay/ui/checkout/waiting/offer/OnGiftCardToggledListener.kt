/*
 * Callback that receives a gift card's new checked state and number.
 */
package se.meldenia.scanandpay.ui.checkout.waiting.offer

interface OnGiftCardToggledListener {
    fun giftCardToggled(isChecked: Boolean, giftCardNumber: String)
}
