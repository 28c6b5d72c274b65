package app.order.injection

import mvp.BaseView2
import app.offer.PeldaLixBase

/**
 * Callbacks for the add, toggle-remove and direct-remove flows. Each flow has its own success and
 * error pair.
 */
interface ShoppingListOfferView : BaseView2 {

    /**
     * Invoked when the offer was added to shopping list
     *
     * @param shoppingListId id of the shopping list
     * @param offer          addedOffer
     */
    fun onOfferAdded(shoppingListId: Int, offer: PeldaLixBase)

    /**
     * Invoked when there was an error adding offer to the shopping list
     */
    fun showAddFlowError()

    /**
     * Invoked when offer has been successfully removed from the shopping list
     *
     * @param shoppingListId id of the shopping list
     * @param offer          removed offer
     */
    fun onOfferRemoved(shoppingListId: Int, offer: PeldaLixBase)

    /**
     * Invoked when there was an error removing the offer
     */
    fun showRemoveFlowError()

    /**
     * Called when the flow of removing offer has finished
     */
    fun onRemoveOfferFinished()

    /**
     * Invoked when there was an error during the remove offer flow
     */
    fun showRemoveOfferError()
}
