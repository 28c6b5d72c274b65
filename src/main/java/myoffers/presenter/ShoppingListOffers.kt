/*
 * Declares the model behind a shopping list's offers screen: streams for login, member, promotion
 * and external offer state, one-shot loads and edits of a list chosen by its id, and dismissing
 * the info banner.
 */
package myoffers.presenter

import app.offer.PeldaLixBase
import app.cache.Result2
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ShoppingListOfferProduct
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import se.ixvalor.data.offers.PeldaLix

interface ShoppingListOffers : BaseModel {
  fun observeHasLoyaltyCard(): Observable<Boolean>

  fun loadShoppingList(shoppingListId: Int): Single<ShoppingList2>

  fun addOfferToList(shoppingListId: Int, offer: PeldaLixBase): Completable

  fun observeIsMember(): Observable<Boolean>

  fun dismissBanner()

  fun observeExternalOffers(): Observable<Result2<List<PeldaLix>>>

  fun removeProductFromList(shoppingListId: Int, offerProduct: ShoppingListOfferProduct): Completable

  fun observeShowPromotions(): Observable<Boolean>
}
