/*
 * Chooses the action button from the offer: activate when it is activatable, otherwise add to
 * list.
 */
package ui.offers

import se.ixvalor.data.offers.PeldaLix

fun OfferActionButtons.bindOfferActions(
    offer: PeldaLix
) {
    if (offer.isActivatable) {
        showActivateButton()
    } else {
        showAddToListButton()
    }
}
