/*
 * Implements the offer model by passing each call to the shopping-list repository, running the
 * work on the RxJava io scheduler and delivering the result or error on the Android main thread.
 */
package app.order.injection

import app.cart4.ShoppingListRepository
import io.reactivex.Completable
import io.reactivex.Single
import app.offer.PeldaLixBase
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ShoppingListOfferProduct

class ShoppingListOfferModelImpl(private val shoppingListRepository: ShoppingListRepository) : ShoppingListOfferModel {

    /**
     * The scheduler pair is applied to each of the three calls, so the caller is not blocked.
     */
    override fun fetchShoppingList(shoppingListId: Int): Single<ShoppingList2> =
        shoppingListRepository.fetchShoppingList2(shoppingListId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    override fun addOffer(shoppingListId: Int, offer: PeldaLixBase): Completable =
        shoppingListRepository.addOfferToShoppingList(shoppingListId, offer).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * The repository takes a list of ids, so this row's shoppingListProductId is wrapped in a
     * one-element list.
     */
    override fun removeOfferProduct(shoppingListId: Int, offerProduct: ShoppingListOfferProduct): Completable =
        shoppingListRepository.removeProductsByIds(shoppingListId, listOf(offerProduct.shoppingListProductId)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
