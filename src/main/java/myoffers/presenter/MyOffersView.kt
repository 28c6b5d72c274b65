package myoffers.presenter

import mvp.BaseView2
import app.offer.PeldaLixBase
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup

interface MyOffersView: BaseView2 {
    /**
     * Receives the full list of rows on every combined emission.
     */
    fun showInfoBubbleItems(items: List<MyOffersGroup>)

    fun onOfferAdded(listId: Int, offer: PeldaLixBase)
    fun onAddOfferFailed()

    /**
     * Invoked when the offer was already on the list and has been removed from it.
     */
    fun onOfferRemoved(listId: Int, offer: PeldaLixBase)
    fun onRemoveOfferFailed()
}
