/*
 * Declares the data operations an offer list needs: reactive streams of active and inactive
 * offers, offer activation, loading one shopping list by id, and adding or removing offer products
 * on it. Active offers arrive wrapped in Optional, while inactive ones arrive as plain lists.
 */
package app.offers.repository

import app.offer.PeldaLixBase
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ShoppingListOfferProduct
import optional.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import se.ixvalor.data.offers.PeldaLix

interface OfferListRepository : BaseModel {
  fun observeActiveOffers(): Observable<Optional<List<PeldaLix>>>
  fun observeInactiveOffers(): Observable<List<PeldaLix>>
  fun activateOffer(offer: PeldaLix): Completable
  fun observeShoppingList(shoppingListId: Int): Single<ShoppingList2>
  fun addOfferToShoppingList(shoppingListId: Int, offer: PeldaLixBase): Completable
  fun removeProductFromShoppingList(shoppingListId: Int, offerProduct: ShoppingListOfferProduct): Completable
}
