/*
 * Turns one offer into the ordered rows of its detail list and replaces the holder adapter's items
 * with them.
 */
package se.ixvalor.coop.feature.profilenavigation.dkeofferdetail

import app.inject.dkeoffer.OfferGridHolder
import se.ixvalor.data.offers.DkeOffer

fun OfferGridHolder.buildOfferModels(
    offer: DkeOffer,
    enteredFromGroup: EnteredFromGroup,
) {
    val items = mutableListOf<DkeOfferDetailItem>().apply {
        val isEnteredFromShoppingList = enteredFromGroup is EnteredFromGroup.ShoppingList
        add(DkeOfferDetailItem.DkeOfferItem(offer, isEnteredFromShoppingList))

        // Interior rows are added only when the screen was not opened from the shopping list and
        // at least one interior offer exists, so the header never appears alone.
        if (!isEnteredFromShoppingList && offer.clusterInteriorOffers.isNotEmpty()) {
            add(DkeOfferDetailItem.InteriorHeaderItem)
            offer.clusterInteriorOffers.forEach { interiorOffer ->
                add(DkeOfferDetailItem.DkeInteriorOfferItem(interiorOffer))
            }
        }
    }
    getAdapter().setItems(items)
}
