/*
 * Callbacks from offer cells: itemToggled asks for a change, and showInfo asks for the offer's
 * details.
 */
package se.meldenia.scanandpay.ui.checkout.waiting.offer

import se.meldenia.scanandpay.ui.payment.components.OfferItem

interface OnOfferToggledListener {
    fun itemToggled(item: OfferItem)
    fun showInfo(item: OfferItem)
}
