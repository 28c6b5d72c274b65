/*
 * Implements offer-list data access by passing each call to either the offer repository or the
 * shopping list repository. Every stream is subscribed on the io scheduler and observed on the
 * Android main thread, so callers receive results on the main thread. Both offer streams first go
 * through unwrapResult before the scheduler switch.
 */
package app.offers.repository

import app.cache.unwrapResult
import app.cart4.OfferRepository
import app.cart4.ShoppingListRepository
import app.offer.PeldaLixBase
import app.shoppinglist.ShoppingListOfferProduct
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.offers.PeldaLix

class OfferListRepositoryImpl(
  private val offerRepository: OfferRepository,
  private val shoppingListRepository: ShoppingListRepository
) : OfferListRepository {

  override fun observeActiveOffers() = offerRepository.observeEmptyOptionalOffers()
      .unwrapResult()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

  override fun observeInactiveOffers() = offerRepository.observeIdentifiedOffers()
      .unwrapResult()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

  /**
   * Activation is delegated unchanged as an offer update, and the offer is not mapped here.
   */
  override fun activateOffer(offer: PeldaLix) = offerRepository.updateOffer(offer)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

  override fun observeShoppingList(shoppingListId: Int) = shoppingListRepository.fetchShoppingList2(shoppingListId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

  override fun addOfferToShoppingList(shoppingListId: Int, offer: PeldaLixBase) = shoppingListRepository
      .addOfferToShoppingList(shoppingListId, offer)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

  /**
   * Removes a single product by passing a one-element id list built from the offer product's
   * shoppingListProductId.
   */
  override fun removeProductFromShoppingList(shoppingListId: Int, offerProduct: ShoppingListOfferProduct) = shoppingListRepository
      .removeProductsByIds(shoppingListId, listOf(offerProduct.shoppingListProductId))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

}
