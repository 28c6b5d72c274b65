/*
 * Sets the toolbar title, the offer count and the store name from an offer and the screen it was
 * opened from.
 */
package app.inject.dkeoffer

import optional.Optional
import app.util2.nullIfEmpty
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.EnteredFromGroup
import se.ixvalor.data.offers.DkeOffer

fun ToolbarHolder.bindToolbar(offer: DkeOffer, storeName: Optional<String>, enteredFromGroup: EnteredFromGroup) {
    val isShoppingListFeature = enteredFromGroup is EnteredFromGroup.ShoppingList

    val interiorOffers = offer.clusterInteriorOffers.nullIfEmpty()
    // The offer count appears only for an offer with interior offers that was not opened from the
    // shopping list; with 3 interior offers it shows "4".
    if (interiorOffers != null && !isShoppingListFeature) {
        val title = getContext().getString(R.string.offers_included_in_offer)
        setTitle(title)
        setOffersAmount((interiorOffers.size + 1).toString())
    } else {
        val title = getContext().getString(R.string.offers_offer)
        setTitle(title)
    }
    // An absent store name leaves the store name view hidden, as ToolbarHolder starts it.
    storeName.orNull()?.let { setStoreName(it) }
}
