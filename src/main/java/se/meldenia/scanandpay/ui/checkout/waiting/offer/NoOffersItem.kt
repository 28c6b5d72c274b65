/*
 * Holds the placeholder text the offer grid shows when there are no offers.
 */
package se.meldenia.scanandpay.ui.checkout.waiting.offer

class NoOffersItem(
    val text: String
)
