package app.order.injection

import mvp.BaseView
import app.offer.PeldaLixBase

/**
 * Contract for toggling or removing an offer. Both calls return nothing; results reach the view
 * through callbacks.
 */
interface ShoppingListOfferPresenterContract : BaseView<ShoppingListOfferView> {

    /**
     * Will add the offer to the shopping list or if it already exists in the list removes it
     *
     * @param shoppingListId id of the shopping list
     * @param offer          offer to be added / removed
     */
    fun addOffer(shoppingListId: Int, offer: PeldaLixBase)

    /**
     * Remove the offer from the shopping list
     *
     * @param shoppingListId id of the shopping list
     * @param offer          offer to be removed
     */
    fun removeOffer(shoppingListId: Int, offer: PeldaLixBase)
}
