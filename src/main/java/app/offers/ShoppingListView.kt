/*
 * Declares the screen callbacks for a shopping list: errors, stores, offer add, remove and update
 * results, and the loading indicator.
 */
package app.offers

import homefeed.OfferListItem
import mvp.BaseView2
import app.offer.PeldaLixBase

interface ShoppingListView : BaseView2 {

    fun showError(error: String)
    fun showStores(stores: List<OfferListItem>)
    fun showOfferAdded(shoppingListId: Int, offer: PeldaLixBase)
    fun showOfferRemoved(offerId: Int)
    fun showOfferUpdated(oldOfferId: Int, newOffer: PeldaLixBase)
    fun showLoading()
    fun hideLoading()
}
