/*
 * Declares what a shopping list screen needs for one list: streams of local products and pending
 * names, and writes that add, check, update or remove products and recipes. It also covers
 * deleting the whole list and a one-shot store fetch. Writes return Completable so callers learn
 * of completion or failure. clearLocalList is the only member that returns no stream.
 */
package shoppinglist2

import app.externalstore.ExternalStoreSummary
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel

interface ShoppingListPresenter : BaseModel {

    fun clearLocalList()

    fun observeLocalProducts(): Observable<List<LocalShoppingListProductWithShoppingListItem>>

    fun observeProductNames(): Observable<List<String>>

    fun updateProducts(products: List<app.shoppinglist.ShoppingListProduct>): Completable
    fun addProducts(products: List<app.shoppinglist.ShoppingListOfferProduct>): Completable

    fun loadStores(): Single<List<ExternalStoreSummary>>

    fun removeProductsByIds(productIds: List<Int>): Completable

    fun addProductsByIds(productIds: List<Int>): Completable

    fun setItemChecked(product: app.shoppinglist.ShoppingListOfferProduct, isChecked: Boolean): Completable

    fun removeRecipe(recipeId: Int): Completable

    fun deleteList(): Completable

    fun setProductChecked(product: app.shoppinglist.ShoppingListProduct, isChecked: Boolean): Completable
}
