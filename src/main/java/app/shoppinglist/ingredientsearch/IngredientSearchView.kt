/*
 * Model contract for ingredient search, implemented by IngredientSearchPresenter. It offers
 * observable streams for the shared list, all lists, custom products and search results, plus
 * calls that add a product as a Completable, clear search results or custom products, and report
 * whether speech is available.
 */
package app.shoppinglist.ingredientsearch

import app.cache.Result2
import app.core.MeasureUnit
import app.models.ShoppingListProductItem
import app.shoppinglist.ShoppingList2
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Completable
import mvp.BaseModel

interface IngredientSearchView : BaseModel {

    fun observeSharedProducts(): Observable<Result2<ShoppingList2>>

    fun observeShoppingListProducts(): Observable<List<ShoppingList2>>

    fun searchProducts(query: String): Single<List<ShoppingListProductItem>>

    fun clearSearchResults()

    fun isSpeechAvailable(): Boolean

    fun addProduct(name: String, quantity: Double?, unit: MeasureUnit?): Completable

    fun clearCustomProducts()

    fun observeCustomProducts(): Observable<List<ShoppingListProductItem>>
}
