/*
 * Callbacks the offer presenter uses to show the current offer, close the screen, and report the
 * results of activation and of shopping-list adds and removes.
 */
package app.offers.repository

import app.offer.PeldaLixBase
import mvp.BaseView2
import se.ixvalor.data.offers.PeldaLix

interface PeldaLixView : BaseView2 {
    fun showOffer(offer: PeldaLix)
    fun showRemoveFromListError()
    fun closeView()
    fun showAddedToList(shoppingListId: Int, product: PeldaLixBase)
    fun showAddToListError()
    fun showActivationError()
    fun showRemovedFromList(shoppingListId: Int, product: PeldaLixBase)
}
