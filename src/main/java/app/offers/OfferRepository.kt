/*
 * Declares the data contract for an offers screen: streams for login, cart count, location and
 * stores, plus shopping list reads and edits.
 */
package app.offers

import android.location.Location
import app.cache.Result2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import app.offer.PeldaLixBase
import optional.Optional
import se.ixvalor.data.mobileapi.ExternalStore
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ShoppingListOfferProduct

interface OfferRepository : BaseModel {

    /**
     * Emits whether a user is logged in, so callers can react when it changes.
     */
    fun observeLoggedIn(): Observable<Boolean>

    fun observeCartCount(): Observable<Int>

    /**
     * The Optional lets the stream report an absent location without using null.
     */
    fun observeLocation(): Observable<Optional<Location>>

    fun getShoppingList(shoppingListId: Int): Single<ShoppingList2>

    /**
     * Completes without a value once the offer is added, and failures arrive as errors.
     */
    fun addOffer(shoppingListId: Int, offer: PeldaLixBase): Completable

    fun removeProduct(shoppingListId: Int, offerProduct: ShoppingListOfferProduct): Completable

    fun observeStores(): Observable<Result2<List<ExternalStore>>>

    /**
     * Results for the given store arrive wrapped in Result2, with offers grouped by category
     * heading.
     */
    fun observeOffers(store: ExternalStore): Observable<Result2<List<DkeConfigCategoryOffers>>>
}
