/*
 * Plain holder for the header text shown in the offer grid.
 */
package se.meldenia.scanandpay.ui.checkout.waiting.offer

class HeaderItem(
    val text: String
)
