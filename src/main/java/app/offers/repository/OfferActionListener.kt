/*
 * View callbacks for adding an offer to a shopping list and for activating an offer.
 */
package app.offers.repository

import app.offer.PeldaLixBase
import mvp.BaseView
import se.ixvalor.data.offers.PeldaLix

interface OfferActionListener : BaseView<PeldaLixView> {

  fun onAddToShoppingList(shoppingListId: Int, offer: PeldaLixBase)

  fun onActivateOffer(offer: PeldaLix)
}
