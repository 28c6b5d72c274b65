/*
 * Declares three reactive operations on one shopping list, chosen by its id: load the list, add an
 * offer to it, and remove one offer product row.
 */
package app.order.injection

import io.reactivex.Completable
import io.reactivex.Single
import mvp.BaseModel
import app.offer.PeldaLixBase
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ShoppingListOfferProduct

interface ShoppingListOfferModel : BaseModel {

    fun fetchShoppingList(shoppingListId: Int): Single<ShoppingList2>

    fun addOffer(shoppingListId: Int, offer: PeldaLixBase): Completable

    fun removeOfferProduct(shoppingListId: Int, offerProduct: ShoppingListOfferProduct): Completable
}
